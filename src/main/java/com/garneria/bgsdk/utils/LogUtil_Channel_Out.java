/*
 * Thin wrappers over android.util.Log that write each message at debug, error, info or warn level
 * under one fixed tag, so callers pass only the message text.
 */
package com.garneria.bgsdk.utils;

import android.util.Log;

public class LogUtil_Channel_Out {

    private static final String customTagPrefix = "K9GameSdk";

    private LogUtil_Channel_Out() {
    }

    public static void d(String content) {
        Log.d(customTagPrefix, content);
    }

    public static void e(String content) {
        Log.e(customTagPrefix, content);
    }

    public static void i(String content) {
        Log.i(customTagPrefix, content);
    }


    public static void w(String content) {
        Log.w(customTagPrefix, content);
    }

}
