package com.garneria.bgsdk.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garneria.bgsdk.constant.XmlConfigKeys;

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
        assertEquals("k9demogamekey", ParamsBuilder.getAppKey());
        assertEquals(3, ParamsBuilder.getMid());
        assertEquals("9665", ParamsBuilder.getGameId());
        assertEquals("1", ParamsBuilder.getGameType());
        assertEquals("1", ParamsBuilder.getUpgradeVersion());
        assertArrayEquals(new String[]{"k9sdk.db", "1"}, ParamsBuilder.getDbInfo());
        assertFalse(ParamsBuilder.isUseLocalDebugData());
        assertFalse(ParamsBuilder.isTestServe());
        assertEquals("jy1001", ParamsBuilder.getValue(XmlConfigKeys.KEY_JY_APPID));
        assertEquals("android", ParamsBuilder.getOther(XmlConfigKeys.KEY_PLATFORM));
        assertEquals("健康游戏忠告", ParamsBuilder.getLaunchPolicyEndText());
        assertEquals("3", ParamsBuilder.getLaunchPolicyEndTextLimitTime());

        assertFalse(ParamsBuilder.isUseEwmPay());
        ParamsBuilder.saveUseEwmPay(true);
        assertTrue(ParamsBuilder.isUseEwmPay());
    }
}
