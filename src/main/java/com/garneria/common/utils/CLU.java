package com.garneria.common.utils;

import android.util.Log;

/**
 * The SDK's log; ld switches the third-party SDKs' debug logs on.
 */
public class CLU {
    public static boolean ld = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
