package com.elsavia.service.detect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Makes the active report of a session: when it started, and which of the permissions it would
 * also read are missing.
 */
public final class ActiveReporter {

    public interface Callback {
        void onReport(long sendTime, boolean multicastPermissionMissing,
            boolean broadcastPermissionMissing);
    }

    private final Context context;

    public ActiveReporter(Context context) {
        this.context = context;
    }

    public void start(long firstTime, Callback callback) {
        callback.onReport(firstTime, missing(Manifest.permission.CHANGE_WIFI_MULTICAST_STATE),
            missing(Manifest.permission.BROADCAST_STICKY));
    }

    private boolean missing(String permission) {
        return context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}
