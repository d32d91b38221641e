/*
 * Errors stay up long and other messages short. Both go through one runnable that runs inline on
 * the main thread, or is posted to the main looper from other threads.
 */
package com.k9.adsdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.k9.adsdk.base.XUtilsHelper;

/**
 * Toasts from any thread: they are shown on the main looper with the application context.
 */
public class ToastUtil {
    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showError(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // The context is taken when show is called, before any post.
        final Context context = XUtilsHelper.getApplication();
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            // Toast.makeText needs a looper thread, and the main thread always has one.
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
