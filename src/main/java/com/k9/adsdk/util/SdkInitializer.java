package com.k9.adsdk.util;

import android.app.Application;

import com.garneria.data.ChannelConfig;
import com.k9.adsdk.base.K9AdManager;

/**
 * Hands the channel config (assets, read by ChannelConfig.init) to the ad manager.
 */
public class SdkInitializer {
    public static void init(Application app) {
        K9AdManager.getInstance().setConfig(ChannelConfig.config.map);
    }
}
