/*
 * Checks that the static K9GameSdk and K9AdSdk calls read from the installed KWSdk plugin,
 * ChannelConfig and K9AdManager. The plugin APK is installed and the shared extraParam cleared
 * before the Unity activity is built. Later asserts depend on both, because the calls go through
 * shared singletons.
 */
package com.garneria.gamesdk.out;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garneria.data.ChannelConfig;
import com.k9.adsdk.base.K9AdManager;
import com.k9.adsdk.out.K9AdSdk;
import com.k9gamesdk.plugin.KWSdk;
import com.lorrimex.mmdzz.PluginFile;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class K9GameSdkTest {
    @Test
    public void gameSdkExtras() throws Exception {
        PluginFile.install(RuntimeEnvironment.getApplication());
        K9AdManager.getInstance().extraParam = null;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        assertEquals(-1, K9GameSdk.getRealNameInfo().getAge());
        assertEquals(KWSdk.getInstance().getH5GameUrl(), K9GameSdk.getH5GameUrl());
        K9GameSdk.doSdkComment(activity);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertTrue(review.getData().getPath().endsWith("/review"));

        K9GameSdk.onEventReport("e1", true);
        K9AdSdk.onEventReport("e2", false);
        K9GameSdk.onActivityResult(11, 22, null);
        List<String> calls = KWSdk.getInstance().calls;
        // Both SDK facades forward events to the same plugin, and only the last three entries are
        // compared because the list also holds calls made while the activity started.
        assertEquals(List.of("eventReport e1 true", "eventReport e2 false", "onActivityResult 11 22"),
                calls.subList(calls.size() - 3, calls.size()));

        // The sub channel id comes from ChannelConfig's channelId, while the app id and package id
        // all return the cpChannelId value 154726.
        assertEquals("1001", K9GameSdk.getSdkChannelId());
        assertEquals("154726", K9GameSdk.getOther("cpChannelId"));
        assertEquals("154726", K9GameSdk.getAppid());
        assertEquals("154726", K9AdSdk.getPkgId());
        assertFalse(K9AdSdk.isHideJoinQqGroupButton());
        assertFalse(K9AdSdk.isHideScorePage());
        assertEquals(Map.of("sdkPkgId", "154726", "sdkPkgSubId", "1001"), K9AdSdk.getSdkConfigData());

        // Once extraParam is set, a newly cached reward ad's unique id is that param followed by
        // an underscore.
        K9AdManager.getInstance().extraParam = "pc4";
        K9AdSdk.preCacheRewarAd();
        assertTrue(K9AdSdk.getCacheRewardAdUniqueId().startsWith("pc4_"));
    }

    @Test
    public void emptyChannelIdIsOne() {
        // An empty and a missing channelId both fall back to "1", both in getSdkChannelId and in
        // the sdkPkgSubId of the config data.
        ChannelConfig.config.map.put("channelId", "");
        assertEquals("1", K9GameSdk.getSdkChannelId());
        ChannelConfig.config.map.remove("channelId");
        assertEquals("1", K9AdSdk.getSdkConfigData().get("sdkPkgSubId"));
    }
}
