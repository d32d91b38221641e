/*
 * Loads the channel settings into one static instance whose string map every getter reads by key.
 * A missing or unreadable file is only logged and leaves the map empty, so the getters then give
 * null, 0, an empty array or false. The static getters go through config, so init must run before
 * them.
 */
package com.garneria.data;

import android.content.Context;
import android.text.TextUtils;

import com.garneria.bgsdk.constant.XmlConfigKeys;
import com.garneria.common.utils.CLU;
import com.garneria.core.SdkConfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The channel config shipped in assets (java.util.Properties XML). init reads it once into config.
 */
public class ChannelConfig {
    public static final String FILE_NAME = "k9_channel_config.xml";

    public static ChannelConfig config;

    public final Map<String, String> map = new HashMap<>();

    public static void init(Context context) {
        ChannelConfig channelConfig = new ChannelConfig();
        Properties properties = new Properties();
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            properties.loadFromXML(in);
        } catch (Exception e) {
            CLU.w(SdkConfig.LOG_TAG, "read " + FILE_NAME + " failed: " + e);
        }
        for (String key : properties.stringPropertyNames()) {
            channelConfig.map.put(key, properties.getProperty(key));
        }
        // Published only after the map is filled; a second init replaces the instance rather than
        // merging into it.
        config = channelConfig;
    }

    public String getConfig(String key) {
        return map.get(key);
    }

    public static String getChannelId() {
        return config.getConfig(XmlConfigKeys.KEY_CHANNEL_ID);
    }

    public static String getGameId() {
        return config.getConfig(XmlConfigKeys.KEY_GAME_ID);
    }

    public static String getGameType() {
        return config.getConfig(XmlConfigKeys.KEY_GAME_TYPE);
    }

    public String getAppId() {
        return getConfig(XmlConfigKeys.KEY_APP_ID);
    }

    public String getAppKey() {
        return getConfig(XmlConfigKeys.KEY_SIGN_KEY);
    }

    public int getMid() {
        try {
            // A missing key passes null, which parseInt also rejects, so both null and "abc" give
            // 0.
            return Integer.parseInt(getConfig(XmlConfigKeys.KEY_MID));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getUpgradeVersion() {
        return getConfig(XmlConfigKeys.KEY_UPGRADE_VERSION);
    }

    public String[] getDbInfo() {
        String dbInfo = getConfig(XmlConfigKeys.KEY_LOCAL_DB_INFO);
        // For "a,b,c" this gives three parts; split drops trailing empty ones, so "a,," gives one.
        return TextUtils.isEmpty(dbInfo) ? new String[0] : dbInfo.split(",");
    }

    public boolean isUseLocalDebugData() {
        // True only for "true" in any case; a missing key gives false.
        return Boolean.parseBoolean(getConfig("useLocalDebugData"));
    }

    public boolean isTestServe() {
        return Boolean.parseBoolean(getConfig("testServe"));
    }
}
