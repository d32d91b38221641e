package com.elsavia.tagent;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/**
 * Params sent with every upload: the app's, set from the config, and the device's.
 */
public final class CommonParams {

    static final HashMap<String, String> params = new HashMap<>();
    private static Context context;

    private CommonParams() {
    }

    public static void init(Context context) {
        CommonParams.context = context.getApplicationContext();
        params.put("pkg", context.getPackageName());
        params.put("os", "android");
        params.put("os_ver", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        refresh();
    }

    public static void setAppName(String appName) {
        params.put("app_name", appName);
    }

    public static void setAppVersion(String appVersion) {
        params.put("app_ver", appVersion);
    }

    public static void setSdkVersion(String sdkVersion) {
        params.put("sdk_ver", sdkVersion);
    }

    public static void setChannel(String channel) {
        params.put("channel", channel);
    }

    public static void setAppId(String appId) {
        params.put("app_id", appId);
    }

    /** The values that change between uploads: the device id and the time. */
    public static void refresh() {
        params.put("did", TagentUtil.getDeviceId(context));
        params.put("ctm", TagentUtil.getCurrentTime());
    }
}
