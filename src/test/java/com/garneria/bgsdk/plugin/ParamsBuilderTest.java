/*
 * Checks ParamsBuilder's getters against the values in the shipped channel config. It also checks
 * that the EWM-pay flag reads false until saveUseEwmPay(true) is called, and true afterwards.
 */
package com.garneria.bgsdk.plugin;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shipped config (src/main/assets/k9_channel_config.xml), as the app read it at start. */
@RunWith(RobolectricTestRunner.class)
public class ParamsBuilderTest {
    @Test
    public void channelConfig() {
        assertEquals("154726", ParamsBuilder.getAppId());
        assertEquals("1001", ParamsBuilder.getChannelId());
        assertEquals("9665", ParamsBuilder.getGameId());
        // The one numeric getter; the other ids come back as strings.
        assertEquals(3, ParamsBuilder.getMid());
        // The database info comes back as a two-element array of a file name and a second value.
        assertArrayEquals(new String[]{"k9sdk.db", "1"}, ParamsBuilder.getDbInfo());
        assertFalse(ParamsBuilder.isTestServe());
        assertEquals("jy1001", ParamsBuilder.getValue("jyAppid"));
        // This limit is returned as the string "3", not a number.
        assertEquals("3", ParamsBuilder.getLaunchPolicyEndTextLimitTime());

        assertFalse(ParamsBuilder.isUseEwmPay());
        ParamsBuilder.saveUseEwmPay(true);
        // The saved value is read back by the next call.
        assertTrue(ParamsBuilder.isUseEwmPay());
    }
}
