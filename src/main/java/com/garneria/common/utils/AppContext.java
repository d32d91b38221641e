package com.garneria.common.utils;

import android.app.Application;
import android.content.Context;

/**
 * The application context, kept from Application.onCreate for the SDK's static helpers.
 */
public class AppContext {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
