/*
 * Static helpers for reading plugin resources through the PluginLoader singleton rather than the
 * app's own resources.
 */
package com.garneria.bgsdk.plugin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.garneria.analytics.PluginLoader;

public class PResourcesHelper {

    public static Resources get() {
        return PluginLoader.getInstance().getResources();
    }

    public static Drawable getPluginDrawable(int id) {
        Drawable drawable = null;

        // Any exception from the lookup is logged and swallowed, so callers get null for an
        // unknown or unloadable id.
        try {
            drawable = get().getDrawable(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }
}
