/*
 * Checks that FastClickChecker calls a click fast when less than 500 ms of main-looper clock has
 * passed since the previous click. clickAfter advances that clock and then clicks.
 */
package com.k9.adsdk.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FastClickCheckerTest {
    private static boolean clickAfter(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return FastClickChecker.isFastClick();
    }

    @Test
    public void aClickWithin500msOfTheLastIsFast() {
        // The first click only sets the reference time, so its result is ignored.
        clickAfter(0);
        assertFalse(clickAfter(600));
        assertTrue(clickAfter(499));
        // Exactly 500 ms is not fast, so the bound is exclusive.
        assertFalse(clickAfter(500));
    }
}
