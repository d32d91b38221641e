// Stand-in for ByteDance's AppLog analytics SDK (com.bytedance.applog), which no registry serves:
// it keeps what it is given (set-up, user id, events with their values) for the caller to read back.
package com.bytedance.applog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {
    public static Context context;
    public static InitConfig config;
    public static boolean encryptAndCompress;
    public static String userUniqueId;
    /** Each event as its name and values, space-separated, in the order they came. */
    public static final List<String> events = new ArrayList<>();

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig config) {
        AppLog.context = context;
        AppLog.config = config;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void onEvent(String name, Object... values) {
        StringBuilder event = new StringBuilder(name);
        for (Object value : values) {
            event.append(' ').append(value);
        }
        events.add(event.toString());
    }
}
