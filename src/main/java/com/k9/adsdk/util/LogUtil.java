/*
 * Four log levels over android.util.Log; each one-argument form logs under TAG by calling its
 * two-argument form.
 */
package com.k9.adsdk.util;

import android.util.Log;

/**
 * The ad SDK's log. Debug lines are written only while isDebug; info, warn and error always.
 */
public class LogUtil {
    public static final String TAG = "K9AdSdk";
    /**
     * Static and mutable: setting it turns on debug lines, and StatusReporter's toasts, for the
     * whole process.
     */
    public static boolean isDebug = false;

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // The other levels do not check the flag.
        if (isDebug) Log.d(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
