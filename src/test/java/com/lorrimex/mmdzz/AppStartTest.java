/*
 * Checks the launch path. Robolectric builds App as the application, and starting
 * UnityPlayerActivity with the plugin installed sends Unity the launch message first. It also puts
 * the reward ad id into K9AdManager's config and initialises the plugin. Clearing
 * UnityPlayer.messages beforehand is what lets the launch message be read at index 0.
 */
package com.lorrimex.mmdzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.k9.adsdk.base.K9AdManager;
import com.k9gamesdk.plugin.KWSdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startLaunchesTheGameWithTheConfigAndThePlugin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        PluginFile.install(RuntimeEnvironment.getApplication());
        UnityPlayer.messages.clear();

        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        assertEquals("Launch StartLaunch {\"InsetWidth\":\"0\"}", UnityPlayer.messages.get(0));
        assertEquals("b62b01417cd6d8", K9AdManager.getInstance().getConfig("tp_reward_id"));
        assertTrue(KWSdk.getInstance().calls.contains("init"));
    }
}
