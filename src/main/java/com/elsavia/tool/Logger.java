package com.elsavia.tool;

import android.util.Log;

import com.elsavia.tagent.TagentDebug;

/**
 * The agent's debug log: written only while {@link TagentDebug} is on.
 */
public final class Logger {

    private static final String TAG = "Tagent";

    private Logger() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (TagentDebug.enabled) Log.d(tag, msg);
    }
}
