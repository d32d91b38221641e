package com.k9.adsdk.loading;

import android.content.Context;

public class LoadingUtil {
    /** Translucent black: the loading box's base colour. */
    public static final int DEFAULT_BASE_COLOR = 0xB0000000;

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
