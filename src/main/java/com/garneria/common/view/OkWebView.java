/*
 * Sets up a WebView subclass in one of two ways, depending on the constructor. The one-argument
 * constructor, used from code, sets a transparent background, hides over-scroll and the horizontal
 * scroll bar, and turns off caching. The constructor used by layout inflation sets a white
 * background, keeps every link inside this view and hands downloads to another app. It then
 * applies the full settings in initWebViewSettings, which reuses commonSet but skips its cache
 * change.
 */
package com.garneria.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class OkWebView extends WebView {


    private static final String TAG = OkWebView.class.getSimpleName();

    public OkWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        commonSet(true);
    }

    /**
     * Shared view setup. The cache flag decides whether the cache mode is forced to LOAD_NO_CACHE,
     * so the inflation path passes false and leaves the mode as it was.
     */
    private void commonSet(boolean cache) {

        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        if (cache) {
            WebSettings webSettings = getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    private void initWebViewSettings() {
        commonSet(false);
        WebSettings webSettings = this.getSettings();
        webSettings.setBuiltInZoomControls(true);
        int version = Build.VERSION.SDK_INT;
        // Limits the call to API 11 and up, where setDisplayZoomControls exists; older devices get
        // only built-in zoom.
        if (version > Build.VERSION_CODES.GINGERBREAD_MR1) {
            //隐藏缩放控件
            webSettings.setDisplayZoomControls(false);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);

        //使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Pages may still load local files, but on API 16 and up a page from a file URL cannot use
        // script to read other files or other origins.
        if (version >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // On API 21 and up, HTTPS pages may not load HTTP content, and this view accepts
        // third-party cookies.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        //启用数据库
        webSettings.setDatabaseEnabled(true);
        String dir = getContext().getDir("appcache", Context.MODE_PRIVATE).getPath();

        //设置app缓存路径
        webSettings.setAppCachePath(dir);
    }


    public OkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Loading the URL here and returning true keeps every clicked link, of any
                    // scheme, in this view.
                    view.loadUrl(url);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    // Nothing is fetched here. The URL goes to whatever app handles ACTION_VIEW,
                    // and a missing handler or any other error is only logged.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Log.e(TAG, "打开下载链接异常：" + e);
                    e.printStackTrace();
                }
            }
        });
        initWebViewSettings();
    }
}
