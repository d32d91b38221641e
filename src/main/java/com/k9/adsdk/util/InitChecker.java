package com.k9.adsdk.util;

import android.app.Application;

import com.garneria.common.utils.ProgressUtil;

/**
 * The SDK is set up in the app's main process only (the one named after the package).
 */
public class InitChecker {
    public static boolean canInit(Application app) {
        return ProgressUtil.isMainProgress(app);
    }
}
