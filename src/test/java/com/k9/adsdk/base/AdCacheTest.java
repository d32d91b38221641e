/*
 * Checks AdCache's state rule: startCache succeeds only from idle, and with the debug flag on, a
 * refused start shows a toast with the cache name and its state. The try/finally restores the
 * static LogUtil flag so other tests keep it off.
 */
package com.k9.adsdk.base;

import static org.junit.Assert.*;

import com.k9.adsdk.util.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    @Test
    public void startsOnlyFromIdle_andTellsTheTesterWhyNot() {
        LogUtil.isDebug = true;
        try {
            AdCache cache = new AdCache("v");
            assertTrue(cache.startCache());
            assertFalse(cache.startCache());
            assertEquals("v缓存中！", ShadowToast.getTextOfLatestToast());
            cache.onCacheSuccess();
            assertFalse(cache.startCache());
            assertEquals("v已缓存！", ShadowToast.getTextOfLatestToast());
            // onCacheEnd returns a cached ad to idle, so a new load may start.
            cache.onCacheEnd();
            assertTrue(cache.startCache());
        } finally {
            LogUtil.isDebug = false;
        }
    }
}
