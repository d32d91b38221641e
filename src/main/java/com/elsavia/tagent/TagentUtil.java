package com.elsavia.tagent;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class TagentUtil {

    private static volatile String deviceId;

    private TagentUtil() {
    }

    /** Time stamp of saved event lines and uploads: ms since the epoch. */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Reads the device id before an upload, until one is found. */
    public static void prepare(Context context) {
        if (TextUtils.isEmpty(deviceId) && context != null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /** @return the device's id, "" while it has none */
    public static String getDeviceId(Context context) {
        prepare(context);
        return deviceId == null ? "" : deviceId;
    }
}
