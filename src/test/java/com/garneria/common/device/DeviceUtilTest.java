/*
 * Tests DeviceUtil. init fills the static deviceMsg with app and device details and passes the
 * OAID to a listener, which gets null when there is no OAID SDK. The 32-character device_id is
 * kept both in the deviceMsg_sp prefs and in DeviceIdCache's file, so it is restored from either
 * when the other is blank. A new id is made only when both are blank. MAC and Android ID fall back
 * to "unknown", and the screen size is written shorter side first.
 */
package com.garneria.common.device;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.garneria.common.utils.MD5;
import com.garneria.data.DeviceIdCache;
import com.ut.device.UTDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.NetworkInterface;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void init() {
        // A value that is not null, so a null afterwards proves each listener was called.
        String[] got = {"not called", "not called"};
        DeviceUtil.init(app, oaid -> got[0] = oaid);
        new OAIDUtil1025(oaid -> got[1] = oaid).initOaid(app);
        assertArrayEquals(new String[]{null, null}, got); // no OAID SDK: the listener gets null
        DeviceMsg m = DeviceUtil.deviceMsg;
        assertEquals("com.lorrimex.mmdzz 3 1.0.0.1 mmdzz", m.app_pkg_name + " " + m.appVersionCode + " " + m.appVersionName + " " + m.appName);
        // The reported mac is the MD5 of the raw ori_mac, not the raw value.
        assertEquals(MD5.getStringMd5(m.ori_mac), m.mac);
        assertEquals(UTDevice.getUtdid(app), m.utdid);
        assertEquals(32, m.device_id.length());
        assertTrue(DeviceUtil.getDeviceInfoJsonStr().contains("\"device_id\":\"" + m.device_id + "\""));

        DeviceUtil.deviceMsg = new DeviceMsg();
        // With deviceMsg emptied, re-init restores the same id instead of making a new one.
        DeviceUtil.onApplicationReInit(app);
        assertEquals(m.device_id, DeviceUtil.deviceMsg.device_id);
    }

    @Test
    public void deviceIdMadeOnceThenRestoredFromEitherStore() {
        DeviceUtil.initDeviceUniqueId2();
        String id = DeviceUtil.deviceMsg.device_id;
        DeviceIdCache cache = new DeviceIdCache(app);
        assertEquals(id, cache.getCachedId());

        // An empty saved id counts as absent, so this run must find the id in the prefs.
        cache.saveId(""); // only the prefs left
        DeviceUtil.initDeviceUniqueId2();
        assertEquals(id, DeviceUtil.deviceMsg.device_id);

        cache.saveId(id); // only the id file left
        // commit writes at once, so the next call sees the prefs cleared and must use the id file.
        app.getSharedPreferences("deviceMsg_sp", Context.MODE_PRIVATE).edit().clear().commit();
        DeviceUtil.initDeviceUniqueId2();
        assertEquals(id, DeviceUtil.deviceMsg.device_id);

        cache.saveId(""); // neither: a new one
        DeviceUtil.initDeviceUniqueId2();
        assertNotEquals(id, DeviceUtil.deviceMsg.device_id);
    }

    @Test
    public void unknownMacAndAndroidId() throws Exception {
        NetworkInterface wlan = NetworkInterface.getByName("wlan0");
        // The expected value depends on the host machine's real wlan0. Without an address, the
        // result is "unknown"; otherwise it is six uppercase hex pairs joined by colons.
        boolean noWlan = wlan == null || wlan.getHardwareAddress() == null;
        String mac = DeviceUtil.getMac(app);
        assertTrue(mac, noWlan ? mac.equals("unknown") : mac.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        // An empty Android ID gives "unknown", and surrounding spaces are trimmed, so "a1b2 "
        // becomes "a1b2".
        assertEquals("unknown", DeviceUtil.getAndroidId(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2 ");
        assertEquals("a1b2", DeviceUtil.getAndroidId(app));
    }

    @Test
    public void screenSizeShorterSideFirst() {
        // At mdpi a dp is one pixel. A 470x320 landscape screen and a 320x470 portrait screen both
        // give "320x470".
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land-mdpi");
        DeviceUtil.init(app, oaid -> { });
        assertEquals("320x470", DeviceUtil.deviceMsg.screen_size);
        RuntimeEnvironment.setQualifiers("w320dp-h470dp-port");
        DeviceUtil.init(app, oaid -> { });
        assertEquals("320x470", DeviceUtil.deviceMsg.screen_size);
    }
}
