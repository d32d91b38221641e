/*
 * Starts Bugly crash reporting with fixed package, version and channel strings rather than values
 * read from the app. This process is marked to upload, native crash capture is off and debug mode
 * is off.
 */
package com.garneria.bgsdk.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class BugglyUtil {
    public static void initBuggly(Context context) {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        userStrategy.setUploadProcess(true);
        userStrategy.setAppPackageName("com.k9.gamesdk");
        userStrategy.setAppVersion("1.0.0");
        userStrategy.setAppChannel("kw9665");
        userStrategy.setEnableNativeCrashMonitor(false);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, userStrategy);
    }
}
