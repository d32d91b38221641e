package com.k9.adsdk.util;

import android.os.SystemClock;

/**
 * Tells a repeated click within FAST_CLICK_INTERVAL ms of the previous one.
 */
public class FastClickChecker {
    public static final long FAST_CLICK_INTERVAL = 500;
    // One interval back, so that the first click is never a fast one.
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
