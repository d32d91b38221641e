// Stand-in for TopOn's ATSDK (the ad mediation SDK's set-up): it logs what it is set up with.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * getSDKVersionName gives a fixed string, not a version, and integrationChecking checks nothing;
 * it only logs the package name.
 */
public class ATSDK {
    static final String TAG = "anythink";
    private static String channel;
    private static boolean networkLogDebug;

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration checking: " + context.getPackageName());
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "ATSDK init appId=" + appId + " appKey=" + appKey + " channel=" + channel
                + " networkLogDebug=" + networkLogDebug);
    }
}
