package com.garneria.bgsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KWSdkDownloadServiceTest {
    @Test
    public void downloadService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginFile.install(app);
        assertSame(DownloadManager.getInstance(), KWSdkDownloadService.getDownloadManager());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KWSdkDownloadService.class.getName(), started.getComponent().getClassName());

        IGameUpdater updater = KWSdkDownloadService.getGameUpdater();
        assertTrue(updater instanceof GameUpdater);
        shadowOf(app).getNextStartedService();

        // running: not started again; the instances are the ones made before
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, KWSdkDownloadService.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(running));
        assertSame(updater, KWSdkDownloadService.getGameUpdater());
        assertSame(DownloadManager.getInstance(), KWSdkDownloadService.getDownloadManager());
        assertNull(shadowOf(app).getNextStartedService());

        int stops = DownloadManager.getInstance().stopAllCount;
        Robolectric.buildService(KWSdkDownloadService.class, started).create().startCommand(0, 1).destroy();
        assertEquals(stops + 1, DownloadManager.getInstance().stopAllCount);
    }
}
