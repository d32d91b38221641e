package com.k9.adsdk.util;

/**
 * Shows the SDK's status to whoever tests the game: a toast while LogUtil.isDebug, and the log.
 */
public class StatusReporter {
    public static void report(String msg) {
        LogUtil.info(msg);
        if (LogUtil.isDebug) ToastUtil.showToast(msg);
    }

    public static void reportWarning(String msg) {
        LogUtil.warn(msg);
        if (LogUtil.isDebug) ToastUtil.showError(msg);
    }

    public static void reportProgress(String msg) {
        LogUtil.debug(msg);
        if (LogUtil.isDebug) ToastUtil.showToast(msg);
    }
}
