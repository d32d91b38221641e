/*
 * Checks how OkWebView sets itself up under Robolectric. The two-argument constructor turns on
 * JavaScript, DOM storage and wide viewport, blocks mixed content and paints the background white.
 * It also keeps link clicks inside the same view and hands downloads to an outside viewer. The
 * one-argument constructor leaves the background at 0 and turns caching off.
 */
package com.garneria.common.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OkWebViewTest {

    @Test
    public void okWebView() {
        Activity screen = Robolectric.setupActivity(Activity.class); // the plugin's screen
        OkWebView web = new OkWebView(screen, null);
        WebSettings s = web.getSettings();
        assertTrue(s.getJavaScriptEnabled() && s.getDomStorageEnabled() && s.getUseWideViewPort());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, s.getMixedContentMode());
        ShadowWebView shadow = shadowOf(web);
        assertEquals(0xFFFFFFFF, shadow.getBackgroundColor());

        String link = "http://127.0.0.1/next.html";
        // Returning true means the client handled the link itself, and the next assert shows it
        // did so by loading it in this same view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        // Only the URL matters here, because the started intent's data must be that exact URL.
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/g.apk", "", "", "", 1);
        assertEquals("http://127.0.0.1/g.apk", shadowOf(screen).getNextStartedActivity().getDataString());

        OkWebView plain = new OkWebView(screen);
        // An ARGB value of 0 is fully transparent, unlike the opaque white 0xFFFFFFFF of the view
        // built with an attribute set.
        assertEquals(0, shadowOf(plain).getBackgroundColor());
        assertEquals(WebSettings.LOAD_NO_CACHE, plain.getSettings().getCacheMode());
    }
}
