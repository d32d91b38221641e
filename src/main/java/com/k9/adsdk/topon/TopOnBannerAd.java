/*
 * Shows one banner at a time in a floating window. show tears down any previous banner, then
 * builds an ATBannerView for the tp_banner_id placement. It wraps that view in a
 * TopOnBannerContainerView, which adds itself to the window at once, and then starts the load. The
 * listener maps show, click, fail and close events onto K9AdManager; destroy removes the window
 * and destroys the view.
 */
package com.k9.adsdk.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.k9.adsdk.ad.BannerAd;
import com.k9.adsdk.base.CountdownCallback;
import com.k9.adsdk.base.K9AdManager;
import com.k9.adsdk.util.FastClickChecker;
import com.k9.adsdk.util.LogUtil;
import com.k9.adsdk.util.ToastUtil;
import com.k9.adsdk.out.K9AdInfo;

public class TopOnBannerAd implements BannerAd {
    public static final String TAG = "b";
    private ATBannerView bannerView;
    /**
     * Non-null while its window is attached; set to null right after onCountdownEnd removes it.
     */
    private CountdownCallback containerView;

    @Override
    public void destroy() {
        // Any Throwable from removing the window or destroying the view is logged, not rethrown,
        // so listener callbacks that call destroy keep going.
        try {
            if (containerView != null) {
                containerView.onCountdownEnd();
                containerView = null;
            }
            if (bannerView != null) {
                bannerView.destroy();
            }
        } catch (Throwable e) {
            Log.e(TAG, " onDestroy error :" + e);
        }


    }

    @Override
    public void show(Activity activity, int position) {
        // A banner still on screen is replaced, and the manager is told it was closed by system
        // rather than through onBannerClose.
        if (containerView != null) {
            containerView.onCountdownEnd();
            K9AdManager.getInstance().onBannerCloseBySystem();
            containerView = null;
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(K9AdManager.getInstance().getConfig("tp_banner_id"));


        bannerView.setBannerAdListener(new ATBannerExListener() {

            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo ecpmInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }

            // Only the network firm id is set; errorCode and placement id keep their defaults.
            @Override
            public void onBannerShow(ATAdInfo adInfo) {
                K9AdInfo info = new K9AdInfo();
                info.setAdPlatformId(adInfo.getNetworkFirmId());
                K9AdManager.getInstance().onBannerShow(info);
            }

            @Override
            public void onBannerClicked(ATAdInfo adInfo) {
                // Clicks that FastClickChecker flags are dropped entirely, including the notice to
                // the manager.
                if (FastClickChecker.isFastClick()){
                    LogUtil.warn("被快速点击");
                    return;
                }
                LogUtil.info("广告被点击");
                ToastUtil.showToast("广告被点击");
                K9AdManager.getInstance().onBannerClicked();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Reports the failure text first, then takes the window down.
                K9AdManager.getInstance().onBannerShowFailed(adError.getDesc());
                destroy();
            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {
                // destroy removes the container window but leaves bannerView inside the container,
                // so the view is detached from that parent afterwards.
                destroy();
                K9AdManager.getInstance().onBannerClose();

                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess, ATAdInfo adInfo, boolean isReturnSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo ATNetworkConfirmInfo) {
            }
        });


        if (containerView == null) containerView = new TopOnBannerContainerView(activity, bannerView,position);
        bannerView.loadAd();
    }

    @Override
    public void close() {
        // Reported as closed by system before teardown, unlike onBannerClose, which sends
        // onBannerClose.
        K9AdManager.getInstance().onBannerCloseBySystem();
        destroy();
    }
}
