/*
 * Android service whose static accessors lazily obtain the download manager and the game updater
 * from plugin classes by name. Each accessor first starts the service if it is not found running.
 * The two instances live in static fields shared by all callers. The service itself does no work
 * and does not bind; when it is destroyed it stops every download of the cached manager.
 */
package com.garneria.bgsdk.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garneria.analytics.PluginLoader;
import com.garneria.bgsdk.interf.IDownloadManager;
import com.garneria.bgsdk.interf.IGameUpdater;
import com.garneria.common.utils.CLU;

import java.util.List;

import org.xutils.x;

public class KWSdkDownloadService extends Service {
    private static final String TAG = KWSdkDownloadService.class.getSimpleName();
    /**
     * Static caches filled on first access; they stay set after the service is destroyed.
     */
    private static IDownloadManager downloadmanager;
    private static IGameUpdater gameUpdater;

    /**
     * Each call checks the running services and may start the service before returning the cached
     * manager. The manager comes from getSingleton, while the game updater below comes from
     * createInstance.
     */
    public static IDownloadManager getDownloadManager() {
        startService();
        if (downloadmanager == null) {//这里也存在多线程完成的问题
            downloadmanager = (IDownloadManager) PluginLoader.getInstance().getSingleton("com.k9gamesdk.plugin.download.DownloadManager");
            CLU.w(TAG, "downloadmanager实例：" + downloadmanager);
        }
        return downloadmanager;
    }

    public static IGameUpdater getGameUpdater() {
        startService();
        if (gameUpdater == null) {
            gameUpdater = (IGameUpdater) PluginLoader.getInstance().createInstance("com.k9gamesdk.plugin.download.GameUpdater");
            CLU.w(TAG, "gameUpdater实例：" + gameUpdater);
        }
        return gameUpdater;
    }

    public static boolean isServiceRunning() {
        // Uses the xUtils application context, so this works without an activity.
        ActivityManager activityManager = (ActivityManager) x.app().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;

        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
            // Matches by fully qualified class name only and ignores the package of the hosting
            // app.
            if (serviceInfo.service.getClassName().equals(KWSdkDownloadService.class.getName())) {
                return true;
            }
        }

        return false;
    }

    private static void startService() {
        if (!isServiceRunning()) {
            Intent serviceIntent = new Intent(x.app(), KWSdkDownloadService.class);
            try {
                // Any exception from startService is swallowed, so the accessors still return
                // their instance even when the service could not start.
                x.app().startService(serviceIntent);
            } catch (Exception e) {}
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (downloadmanager != null) {
            // Downloads are stopped only when a manager was created; the cached instance itself is
            // kept.
            downloadmanager.stopAllDownload();
        }
        super.onDestroy();
    }
}
