/*
 * Contract that K9AdManager drives an ad backend through: setup, banner show, hide and close,
 * reward show and reload, and forwarding of activity lifecycle calls.
 */
package com.k9.adsdk.base;

import android.app.Activity;

public interface AdAdapter {
    void init(Activity activity);
    void showRewardAd(Activity activity);
    void reloadRewardAd(Activity activity);
    void show(Activity activity,int position);
    void hide(Activity activity);
    void close();
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onDestroy(Activity activity);
}
