/*
 * Starts the ad SDK from the application's onCreate, before any activity starts.
 */
package com.lorrimex.mmdzz;

import android.app.Application;

import com.k9.adsdk.out.K9AdSdk;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        K9AdSdk.onApplicationOnCreate(this);
    }
}
