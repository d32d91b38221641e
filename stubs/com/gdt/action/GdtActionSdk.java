// Stand-in for Tencent GDT's user-action reporting SDK, which no registry serves, with names of our own
// taken from GdtTracker: it keeps its set-up, the user id and each action with its value.
package com.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class GdtActionSdk {
    public static final String START_APP = "START_APP";
    public static final String LOGIN = "LOGIN";
    public static final String REGISTER = "REGISTER";
    public static final String PURCHASE = "PURCHASE";

    public static Context context;
    public static String appId;
    public static String secret;
    public static String userId;
    /** Each action as its name, or its name and value space-separated, in the order they came. */
    public static final List<String> actions = new ArrayList<>();

    private GdtActionSdk() {
    }

    public static void init(Context context, String appId, String secret) {
        GdtActionSdk.context = context;
        GdtActionSdk.appId = appId;
        GdtActionSdk.secret = secret;
    }

    public static void setUserId(String userId) {
        GdtActionSdk.userId = userId;
    }

    public static void logAction(String action) {
        actions.add(action);
    }

    public static void logAction(String action, int value) {
        actions.add(action + " " + value);
    }
}
