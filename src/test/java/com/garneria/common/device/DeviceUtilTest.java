package com.garneria.common.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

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
        String[] got = {"not called"};
        DeviceUtil.init(app, oaid -> got[0] = oaid);
        assertNull(got[0]); // no OAID SDK: the listener gets null
        DeviceMsg m = DeviceUtil.deviceMsg;
        assertEquals("com.lorrimex.mmdzz", m.app_pkg_name);
        assertEquals(MD5.getStringMd5(m.ori_mac), m.mac);
        assertEquals(3, m.appVersionCode);
        assertEquals("1.0.0.1", m.appVersionName);
        assertEquals("mmdzz", m.appName);
        assertEquals(UTDevice.getUtdid(app), m.utdid);
        assertEquals(32, m.device_id.length());
        assertTrue(DeviceUtil.getDeviceInfoJsonStr().contains("\"device_id\":\"" + m.device_id + "\""));

        DeviceUtil.deviceMsg = new DeviceMsg();
        DeviceUtil.onApplicationReInit(app);
        assertEquals(m.device_id, DeviceUtil.deviceMsg.device_id);

        String[] got1025 = {"not called"};
        new OAIDUtil1025(oaid -> got1025[0] = oaid).initOaid(app);
        assertNull(got1025[0]);
    }

    @Test
    public void deviceIdMadeOnceThenRestoredFromEitherStore() {
        DeviceUtil.initDeviceUniqueId2();
        String id = DeviceUtil.deviceMsg.device_id;
        DeviceIdCache cache = new DeviceIdCache(app);
        assertEquals(id, cache.getCachedId());

        cache.saveId(""); // only the prefs left
        DeviceUtil.deviceMsg.device_id = null;
        DeviceUtil.initDeviceUniqueId2();
        assertEquals(id, DeviceUtil.deviceMsg.device_id);

        cache.saveId(id); // only the id file left
        app.getSharedPreferences("deviceMsg_sp", Context.MODE_PRIVATE).edit().clear().commit();
        DeviceUtil.deviceMsg.device_id = null;
        DeviceUtil.initDeviceUniqueId2();
        assertEquals(id, DeviceUtil.deviceMsg.device_id);

        cache.saveId(""); // neither: a new one
        DeviceUtil.initDeviceUniqueId2();
        assertNotEquals(id, DeviceUtil.deviceMsg.device_id);
    }

    @Test
    public void unknownMacAndAndroidId() throws Exception {
        NetworkInterface wlan = NetworkInterface.getByName("wlan0");
        if (wlan == null || wlan.getHardwareAddress() == null) {
            assertEquals("unknown", DeviceUtil.getMac(app));
        } else {
            assertEquals(17, DeviceUtil.getMac(app).length());
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        assertEquals("unknown", DeviceUtil.getAndroidId(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2 ");
        assertEquals("a1b2", DeviceUtil.getAndroidId(app));
    }

    @Test
    public void screenSizeShorterSideFirst() {
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land-mdpi");
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        android.graphics.Point p = new android.graphics.Point();
        wm.getDefaultDisplay().getRealSize(p);
        assertEquals(470, p.x); // landscape
        DeviceUtil.init(app, oaid -> { });
        assertEquals("320x470", DeviceUtil.deviceMsg.screen_size);
        RuntimeEnvironment.setQualifiers("w320dp-h470dp-port");
        DeviceUtil.init(app, oaid -> { });
        assertEquals("320x470", DeviceUtil.deviceMsg.screen_size);
    }
}
