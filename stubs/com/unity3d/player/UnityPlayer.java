// Stand-in for the Unity engine's UnityPlayer: the view that runs the game. It keeps what its host
// hands it (lifecycle calls, input events) in calls, and prints and keeps every message sent to the
// game's scripts.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Every message sent to the scripts, as "object method message". */
    public static final List<String> messages = new ArrayList<>();
    /** What the host called on this player, in order, e.g. "pause", "windowFocusChanged true". */
    public final List<String> calls = new ArrayList<>();
    private final IUnityPlayerLifecycleEvents lifecycleEvents;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        String line = obj + " " + method + " " + msg;
        System.out.println(line);
        synchronized (messages) {
            messages.add(line);
        }
    }

    public void pause() {
        calls.add("pause");
    }

    public void resume() {
        calls.add("resume");
    }

    public void destroy() {
        calls.add("destroy");
        lifecycleEvents.onUnityPlayerQuitted();
    }

    public void newIntent(Intent intent) {
        calls.add("newIntent " + intent.getData());
    }

    public void lowMemory() {
        calls.add("lowMemory");
    }

    public void configurationChanged(Configuration config) {
        calls.add("configurationChanged " + config.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        calls.add("windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        calls.add("injectEvent " + event.getClass().getSimpleName());
        return true;
    }
}
