/*
 * Collects device and app identifiers into the shared static deviceMsg, derives a persistent
 * device_id, and caches the record. init fills the network, Android ID, IMEI, package and screen
 * fields synchronously, then starts an OAIDUtil lookup. Only when that lookup ends, with a result,
 * a failure or the timeout, does it store the OAID, resolve device_id through initDeviceUniqueId2,
 * persist deviceMsg through SPDeviceCacheUtil and call the caller's listener. onApplicationReInit
 * instead restores deviceMsg from that cache. Readers of deviceMsg should wait for the listener,
 * since oaid and device_id are set late.
 */
package com.garneria.common.device;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.garneria.data.DeviceIdCache;
import com.garneria.common.interf.OaidListener;
import com.garneria.common.utils.AppContext;
import com.garneria.common.utils.CLU;
import com.garneria.common.utils.CommonUtils;
import com.garneria.common.utils.MD5;
import com.ut.device.UTDevice;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceUtil {

    public static final String OAID_UN_USE = "00000000-0000-0000-0000-000000000000";
    public static final String KEY_UNIQUEID = "local6DeviceUniqueId";
    public static final String KEY_UNIQUEID2 = "local6DeviceUniqueId2";

    private static final String TAG = DeviceUtil.class.getSimpleName();

    /**
     * Public and mutable. onApplicationReInit swaps in a new instance, so a reference held to the
     * old one stops receiving updates.
     */
    public static DeviceMsg deviceMsg = new DeviceMsg();


    private static void cacheInfo() {
        CLU.i(TAG, "DeviceMsg：" + deviceMsg.toString());
        SPDeviceCacheUtil.putDeviceMsg(deviceMsg);
    }

    /**
     * Treats null, "" and the "unknown" placeholder, which getAndroidId and getMac return on
     * failure, as missing.
     */
    public static boolean emptyOrUnknow(String data) {
        return TextUtils.isEmpty(data) || "unknown".equals(data);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.w(TAG, "getAndroidId: ", e);
        }
        // Normalizes a failure or empty value to "unknown", so the return value is never null and
        // trim() cannot throw.
        if (TextUtils.isEmpty(androidId)){
            androidId = "unknown";
        }
        return androidId.trim();
    }

    public static String getDeviceInfoJsonStr() {
        return new Gson().toJson(deviceMsg);
    }

    @SuppressLint("HardwareIds")
    public static String getMac(Context context) {
        String address = null;
        try {
            // On Android M and later the address is read from the network interfaces. Earlier
            // versions use the WifiManager connection info.
            if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                byte[] hardwareAddress;
                StringBuilder buf;
                NetworkInterface nif;
                // Walks every interface that has a hardware address but keeps only the one named
                // wlan0. If that name appears more than once, the last match wins.
                while (networkInterfaces.hasMoreElements()) {
                    nif = networkInterfaces.nextElement();
                    hardwareAddress = nif.getHardwareAddress();
                    if (hardwareAddress == null || hardwareAddress.length == 0) {
                        continue;
                    }
                    buf = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        // Each byte becomes two uppercase hex digits plus a colon. For example,
                        // bytes 0x0A and 0x1B give "0A:1B:", and the trailing colon is removed
                        // next.
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    String mac = buf.toString();
                    if (nif.getName().equals("wlan0")) {
                        address = mac;
                    }
                }
            } else {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    WifiInfo info = wifi.getConnectionInfo();
                    address = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "getMac: ", e);
        }
        if (TextUtils.isEmpty(address)){
            address = "unknown";
        }
        return address.trim();
    }

    private static String getScreenInfo(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Point outSize = new Point();
                wm.getDefaultDisplay().getRealSize(outSize);
                int width = outSize.x;
                int height = outSize.y;
                // Puts the shorter side first, so the string does not depend on rotation. For
                // example, a landscape reading of 2400x1080 yields "1080x2400".
                boolean isLandscape = width > height;
                int screenWidth = isLandscape ? height : width;
                int screenHeight = isLandscape ? width : height;
                return screenWidth + "x" + screenHeight;
            }
        } catch (Exception e) {
            Log.w(TAG, "init ScreenInfo", e);
        }
        // Returns "" when the window service is missing or the query throws.
        return "";
    }

    public static void init(Context context, OaidListener oaidListener) {
        deviceMsg.app_pkg_name = context.getPackageName();
        deviceMsg.ori_mac = getMac(context);
        deviceMsg.mac = MD5.getStringMd5(deviceMsg.ori_mac);
        deviceMsg.androidid = getAndroidId(context);
        initImeiMsg(context);
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
            deviceMsg.appVersionCode = versionCode;
            deviceMsg.appVersionName = versionName;
            deviceMsg.appName = appName;
            // utdid is fetched inside this try, so a failed package lookup also leaves utdid
            // unset. initDeviceUniqueId2 then fetches it itself.
            deviceMsg.utdid = UTDevice.getUtdid(context);
        }catch (Exception e){
            Log.w(TAG, "init PackageInfo", e);
        }
        deviceMsg.screen_size = getScreenInfo(context);
        // The anonymous listener runs once. It runs either on the main thread through OAIDUtil's
        // handler, or synchronously inside initOaid when the lookup fails early.
        new OAIDUtil(new OaidListener() {
            @Override
            public void OnGet(String oaid) {
                CLU.i(TAG, "oaid:" + oaid);
                // A null or empty OAID keeps the previous value, which is "" by default.
                if (!TextUtils.isEmpty(oaid)) {
                    deviceMsg.oaid = oaid; //更新oaid
                }
                // device_id must be resolved before cacheInfo so that the stored record includes
                // it. oaidListener must not be null, and it receives the raw OAID, which may be
                // null.
                initDeviceUniqueId2();
                cacheInfo();
                oaidListener.OnGet(oaid);
            }
        }).initOaid(context);
    }


    /**
     * Reuses the KEY_UNIQUEID value when one is cached. Otherwise it takes the first usable value
     * in the order IMEI1, OAID, Android ID, then UTDID after MD5.getStringMd5, falls back to
     * "unknown", and stores the choice.
     */
    private static void initDeviceUniqueId() {
        SharedPreferences sp = SPDeviceCacheUtil.getSP();

        String cachedId = sp.getString(KEY_UNIQUEID, "");
        if (!TextUtils.isEmpty(cachedId)) {
            deviceMsg.device_id = cachedId;
            CLU.w(TAG, "使用缓存的DeviceUniqueId：" + cachedId);
            return;
        }

        String did = deviceMsg.imei1 == null ? "" : deviceMsg.imei1;
        if (emptyOrUnknow(did)) {
            did = deviceMsg.oaid;
        }
        // An OAID equal to OAID_UN_USE counts as unusable and is replaced by the Android ID.
        if (OAID_UN_USE.equals(did)) {
            did = deviceMsg.androidid;
        }
        if (emptyOrUnknow(did)) {
            did = deviceMsg.androidid;
        }
        if (emptyOrUnknow(did)) {
            did = MD5.getStringMd5(UTDevice.getUtdid(AppContext.getContext()));//utdid
        }
        if (emptyOrUnknow(did)) {
            did = "unknown";
        }

        deviceMsg.device_id = did;
        CLU.i(TAG, "首次的DeviceUniqueId：" + did);

        sp.edit().putString(KEY_UNIQUEID, did).apply();
    }

    /**
     * Resolves device_id from DeviceIdCache first, then from the KEY_UNIQUEID2 preference. Only if
     * both are empty does it generate a new id and write it to both stores, so later runs reuse
     * it.
     */
    public static void initDeviceUniqueId2() {
        DeviceIdCache deviceIdCache = new DeviceIdCache(AppContext.getContext().getApplicationContext());
        String did = deviceIdCache.getCachedId();
        if (TextUtils.isEmpty(did)) {
            did = SPDeviceCacheUtil.getSP().getString(KEY_UNIQUEID2, "");
        }

        if (!TextUtils.isEmpty(did)) {
            deviceMsg.device_id = did;

            CLU.w(TAG, "使用缓存的DeviceUniqueId2：" + did);
            return;
        }

        // 仅在 utdid 尚未获取时才参与拼接
        String utdid = "";
        if (TextUtils.isEmpty(deviceMsg.utdid)) {
            utdid = UTDevice.getUtdid(AppContext.getContext());
            deviceMsg.utdid = utdid;
        }

        // The random UUID makes every generated id distinct, so the two stored copies are what
        // keep device_id stable across launches.
        String random = UUID.randomUUID().toString();

        did = MD5.getStringMd5(utdid + random);

        deviceMsg.device_id = did;

        deviceIdCache.saveId(did);
        SPDeviceCacheUtil.getSP().edit().putString(KEY_UNIQUEID2, did).apply();

        CLU.i(TAG, "首次DeviceUniqueId2：" + did);
    }


    @SuppressLint("HardwareIds")
    private static void initImeiMsg(Context context) {
        // All three stay "" on Android 10 or later, where the block below is skipped.
        String imei1 = "", imei2 = "", meid = "";//定义string变量来存放获取到的IMEI
        if (!CommonUtils.isAndroid10_OrOver()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // Tries APIs from newest to oldest: per-slot getImei and getMeid on O and
                    // later, then per-slot getDeviceId on M and later, then the single
                    // getDeviceId. Each later step runs only while imei1 is still missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei1 = telephonyManager.getImei(0);
                        imei2 = telephonyManager.getImei(1);
                        meid = telephonyManager.getMeid();
                    }
                    // This step also overwrites imei2 with the slot 1 value from getDeviceId.
                    if (emptyOrUnknow(imei1) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imei1 = telephonyManager.getDeviceId(0);
                        imei2 = telephonyManager.getDeviceId(1);
                    }
                    if (emptyOrUnknow(imei1)) {
                        imei1 = telephonyManager.getDeviceId();
                    }
                }
            } catch (Exception e) {
                // A SecurityException or any other failure keeps the values read before it.
                Log.w(TAG, "initImeiMsg: ", e);
            }
        }
        deviceMsg.imei1 = imei1;
        deviceMsg.imei2 = imei2;
        deviceMsg.meid = meid;
    }


    /**
     * Used on process restart: it runs the OAID SDK entry and restores deviceMsg from the cache
     * instead of collecting again. A missing cache yields a DeviceMsg that holds only the Build
     * fields and an empty oaid.
     */
    public static void onApplicationReInit(Application application) {
        OAIDUtil.onApplicationInit(application);
        deviceMsg = SPDeviceCacheUtil.getDeviceMsg();
    }
}
