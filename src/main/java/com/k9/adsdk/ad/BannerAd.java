package com.k9.adsdk.ad;

import android.app.Activity;

/**
 * One network's banner: shown at a position (0 top, 1 center, 2 bottom), closed by the game,
 * destroyed with the activity.
 */
public interface BannerAd {
    void show(Activity activity, int position);

    void close();

    void destroy();
}
