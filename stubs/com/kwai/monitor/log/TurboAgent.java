// Stand-in for Kuaishou's analytics SDK (com.kwai.monitor.log.TurboAgent), which no registry serves:
// it keeps its set-up and each event with its values for the caller to read back.
package com.kwai.monitor.log;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class TurboAgent {
    public static TurboConfig config;
    /** Each event as its name and value, space-separated, in the order they came. */
    public static final List<String> events = new ArrayList<>();

    private TurboAgent() {
    }

    public static void init(TurboConfig config) {
        TurboAgent.config = config;
    }

    public static void onAppActive() {
        events.add("active");
    }

    public static void onRegister() {
        events.add("register");
    }

    public static void onPay(int amount) {
        events.add("pay " + amount);
    }

    public static void onPageResume(Activity activity) {
        events.add("resume " + activity.getLocalClassName());
    }

    public static void onPagePause(Activity activity) {
        events.add("pause " + activity.getLocalClassName());
    }
}
