/*
 * Plain data holder for device and app identifiers. DeviceUtil fills it in, and Gson serializes it
 * both for getDeviceInfoJsonStr and for the SharedPreferences cache in SPDeviceCacheUtil.
 */
package com.garneria.common.device;

import android.os.Build;

public class DeviceMsg {


    /**
     * Raw address string from DeviceUtil.getMac, which is "unknown" on failure. The mac field
     * holds this value after MD5.getStringMd5.
     */
    public String ori_mac;

    public String mac;

    public String imei1;

    public String imei2;

    public String meid;

    public String androidid;

    /**
     * Resolved late, only after the OAID lookup finishes, by DeviceUtil.initDeviceUniqueId2.
     */
    public String device_id;

    public String utdid;

    public int appVersionCode;

    public String appVersionName;

    public String appName;

    /**
     * These three are read from Build when the object is constructed. A Gson restore replaces them
     * with the stored values when those are present in the JSON.
     */
    public String phoneCompany = Build.MANUFACTURER;

    public String phoneType = Build.MODEL;

    public String androidSystemVersion = Build.VERSION.RELEASE;

    /**
     * Starts as "" rather than null. DeviceUtil only replaces it with a non-empty OAID.
     */
    public String oaid = "";

    public String app_pkg_name;

    public String screen_size;


    /**
     * Used by DeviceUtil.cacheInfo to log the whole record before it is persisted.
     */
    @Override
    public String toString() {
        return "DeviceMsg{" +
                "ori_mac='" + ori_mac + '\'' +
                ", mac='" + mac + '\'' +
                ", imei1='" + imei1 + '\'' +
                ", imei2='" + imei2 + '\'' +
                ", meid='" + meid + '\'' +
                ", androidid='" + androidid + '\'' +
                ", device_id='" + device_id + '\'' +
                ", utdid='" + utdid + '\'' +
                ", appVersionCode=" + appVersionCode +
                ", appVersionName='" + appVersionName + '\'' +
                ", appName='" + appName + '\'' +
                ", phoneCompany='" + phoneCompany + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", androidSystemVersion='" + androidSystemVersion + '\'' +
                ", oaid='" + oaid + '\'' +
                ", app_pkg_name='" + app_pkg_name + '\'' +
                ", screen_size='" + screen_size + '\'' +
                '}';
    }
}
