package com.garneria.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;

import com.garneria.common.activity.StubOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OkWebViewTest {

    @Test
    public void okWebView() {
        Activity activity = Robolectric.buildActivity(StubOneActivity.class).setup().get();
        OkWebView web = new OkWebView(activity, null);
        WebSettings s = web.getSettings();
        assertTrue(s.getJavaScriptEnabled());
        assertTrue(s.getDomStorageEnabled());
        assertTrue(s.getUseWideViewPort());
        assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, s.getLayoutAlgorithm());
        ShadowWebView shadow = shadowOf(web);
        assertEquals(0xFFFFFFFF, shadow.getBackgroundColor());

        String link = "http://127.0.0.1/next.html";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());

        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/game.apk", "ua", "", "application/vnd.android.package-archive", 1);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/game.apk", browser.getDataString());

        OkWebView plain = new OkWebView(activity);
        assertEquals(0, shadowOf(plain).getBackgroundColor());
        assertEquals(WebSettings.LOAD_NO_CACHE, plain.getSettings().getCacheMode());
    }
}
