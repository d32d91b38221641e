/*
 * Tests KWSdkDownloadService's static getters for the plugin's DownloadManager and a GameUpdater.
 * Once the plugin is installed and the download manager fetched, one start of the service is
 * recorded. When ActivityManager lists the service as running, the getters start nothing more and
 * return the same objects. Destroying the service calls stopAll on the download manager once,
 * which stopAllCount counts.
 */
package com.garneria.bgsdk.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.garneria.bgsdk.interf.IGameUpdater;
import com.k9gamesdk.plugin.download.DownloadManager;
import com.k9gamesdk.plugin.download.GameUpdater;
import com.lorrimex.mmdzz.PluginFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KWSdkDownloadServiceTest {
    @Test
    public void downloadService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginFile.install(app);
        assertSame(DownloadManager.getInstance(), KWSdkDownloadService.getDownloadManager());
        // The recorded start intent is kept, and later it builds the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KWSdkDownloadService.class.getName(), started.getComponent().getClassName());
        IGameUpdater updater = KWSdkDownloadService.getGameUpdater();
        assertTrue(updater instanceof GameUpdater);

        // once running it is not started again, and the instances are the ones made before
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, KWSdkDownloadService.class);
        // Robolectric's ActivityManager shadow now reports the service as running, the case where
        // the getters must not start it again.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        // Clears the record of earlier starts, so the null check below only sees starts made by
        // these two calls.
        shadowOf(app).clearStartedServices();
        assertSame(updater, KWSdkDownloadService.getGameUpdater());
        assertSame(DownloadManager.getInstance(), KWSdkDownloadService.getDownloadManager());
        assertNull(shadowOf(app).getNextStartedService());

        // Read before the service is destroyed, so the check below compares against one more call
        // than this.
        int stops = DownloadManager.getInstance().stopAllCount;
        Robolectric.buildService(KWSdkDownloadService.class, started).create().destroy();
        assertEquals(stops + 1, DownloadManager.getInstance().stopAllCount);
    }
}
