package com.lorrimex.mmdzz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The start (README), not a test: Robolectric stands for Android. It launches the app (Application, then
 * UnityPlayerActivity), then plays the game scripts' part: each of -Dcalls ("METHOD" or "METHOD argument",
 * ';'-separated) is called on the activity, and the main looper runs between calls. The app's log and every
 * message that reaches Unity are printed, and the latest toast as "Toast: text".
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        PluginFile.install(RuntimeEnvironment.getApplication());
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        String calls = System.getProperty("calls", "");
        for (String call : calls.split(";")) {
            call = call.trim();
            if (call.isEmpty()) {
                continue;
            }
            int space = call.indexOf(' ');
            String name = space < 0 ? call : call.substring(0, space);
            String argument = space < 0 ? "" : call.substring(space + 1);
            System.out.println("> " + call);
            Method method = findMethod(name);
            if (method.getParameterCount() == 0) {
                method.invoke(activity);
            } else {
                method.invoke(activity, argument);
            }
            idle();
        }
    }

    private static Method findMethod(String name) {
        for (Method method : UnityPlayerActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() <= 1) {
                return method;
            }
        }
        throw new IllegalArgumentException("no bridge method " + name);
    }

    private static int toasts;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
