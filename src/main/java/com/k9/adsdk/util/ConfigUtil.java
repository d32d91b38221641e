package com.k9.adsdk.util;

import com.garneria.data.ChannelConfig;

/**
 * Reads the channel config directly: K9AdManager's constructor calls this before the manager
 * has a config of its own.
 */
public class ConfigUtil {
    public static int getInt(String key, int defaultValue) {
        String value = ChannelConfig.config.map.get(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
