// Stand-in for Baidu's user-action reporting SDK, which no registry serves, with names of our own
// taken from BaiduTracker: it keeps its set-up, the user id and each action with its value.
package com.baidu.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BaiduActionSdk {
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

    private BaiduActionSdk() {
    }

    public static void init(Context context, String appId, String secret) {
        BaiduActionSdk.context = context;
        BaiduActionSdk.appId = appId;
        BaiduActionSdk.secret = secret;
    }

    public static void setUserId(String userId) {
        BaiduActionSdk.userId = userId;
    }

    public static void logAction(String action) {
        actions.add(action);
    }

    public static void logAction(String action, int value) {
        actions.add(action + " " + value);
    }
}
