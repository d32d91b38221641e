package com.elsavia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.elsavia.service.detect.ActivitySessionTracker;
import com.elsavia.service.detect.SessionListener;
import com.elsavia.tagent.TagentConfig;
import com.elsavia.tagent.TagentDebug;
import com.elsavia.tagent.TagentManager;
import com.elsavia.tagent.TagentOptions;

import java.util.HashMap;

/**
 * The agent's front: one {@link TagentManager} records the events, one
 * {@link ActivitySessionTracker} measures the screens' foreground time and turns it into events.
 * The upload URL is the system property "gism.upload.url".
 */
public final class GismSDK {

    static final String SDK_VERSION = "1.0.0";

    static TagentManager manager;
    static ActivitySessionTracker tracker;

    private GismSDK() {
    }

    public static void debug() {
        TagentDebug.enabled = true;
    }

    public static synchronized void init(GismConfig config) {
        if (manager != null) return;
        Context app = config.context.getApplicationContext();

        TagentOptions options = new TagentOptions();
        options.appKey = config.appId;
        options.uploadUrl = System.getProperty("gism.upload.url", "");
        TagentConfig tagentConfig = new TagentConfig();
        tagentConfig.appName = config.appName;
        tagentConfig.appId = config.appId;
        tagentConfig.channel = config.channel;
        tagentConfig.sdkVersion = SDK_VERSION;
        try {
            tagentConfig.appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            tagentConfig.appVersion = "";
        }
        manager = new TagentManager(app, options);
        manager.onConfigured(app, tagentConfig);

        tracker = new ActivitySessionTracker((Application) app);
        tracker.listener = new SessionListener() {
            @Override
            public void onSessionTime(long totalTime, long firstTime, String detail) {
                record("session", "dur", String.valueOf(totalTime), "ftm", String.valueOf(firstTime),
                        "detail", detail);
            }

            @Override
            public void onReport(long sendTime, boolean multicastPermissionMissing,
                    boolean broadcastPermissionMissing) {
                record("active", "mc_int", multicastPermissionMissing ? "1" : "0",
                        "bc_int", broadcastPermissionMissing ? "1" : "0");
            }
        };
    }

    public static void onEvent(GismEvent event) {
        manager.recordEvent(event.id, event.params);
    }

    public static void onLaunchApp() {
        record("launch");
    }

    /** Records the exit and writes the cache out to a file. */
    public static void onExitApp() {
        record("exit");
        manager.performAction(1);
    }

    private static void record(String eventId, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        manager.recordEvent(eventId, params);
    }
}
