// Stand-in for the Unity engine's MultiWindowSupport: whether the player keeps running while the
// activity is visible but not focused (a resizable, multi-window activity).
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }
}
