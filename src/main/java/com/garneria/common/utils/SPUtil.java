/*
 * Stores boolean flags in one private preferences file, fetched through AppContext on each call,
 * so AppContext.init must run before any use.
 */
package com.garneria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences.
 */
public class SPUtil {
    private static final String SP_NAME = "k9sdk_sp";

    private static SharedPreferences getSP() {
        return AppContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        // apply saves in the background, and reads see the new value at once.
        getSP().edit().putBoolean(key, value).apply();
    }
}
