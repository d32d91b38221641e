// Stand-in for ByteDance AppLog's game events (com.bytedance.applog.game.GameReportHelper), which no
// registry serves: each event goes to AppLog.events with its values.
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.onEvent("login", method, success);
    }

    public static void onEventRegister(String method, boolean success) {
        AppLog.onEvent("register", method, success);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNum,
            String paymentChannel, String currency, boolean success, int amount) {
        AppLog.onEvent("purchase", contentType, contentName, contentId, contentNum, paymentChannel, currency,
                success, amount);
    }
}
