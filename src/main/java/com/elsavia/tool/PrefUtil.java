package com.elsavia.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The agent's own preferences.
 */
public final class PrefUtil {

    private PrefUtil() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("tagent_pref", Context.MODE_PRIVATE);
    }
}
