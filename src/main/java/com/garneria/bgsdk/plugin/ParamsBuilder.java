/*
 * Static facade over ChannelConfig.config for channel, app and game settings. Most getters simply
 * delegate to that shared config object. Free-form values come either from its map or from
 * getConfig by key. The outer loader version is fixed in constants here, and the QR-code payment
 * choice is persisted through SPUtil preferences.
 */
package com.garneria.bgsdk.plugin;

import com.garneria.data.ChannelConfig;
import com.garneria.common.utils.SPUtil;

import java.util.Map;

public class ParamsBuilder {
    /**
     * Fixed version reported by getOutLoaderVersionCode; VERSION_NAME is reported by
     * getOutLoaderVersionName.
     */
    public static final int VERSION_CODE = 110;
    public static final String VERSION_NAME = "110.0.13";
    /**
     * Preference key under which the payment choice is stored; the value differs from the
     * constant's name.
     */
    public static final String KEY_USE_EWMPAY = "userEwmPay";

    public static boolean isUseLocalDebugData() {
        return ChannelConfig.config.isUseLocalDebugData();
    }

    public static boolean isTestServe() {
        return ChannelConfig.config.isTestServe();
    }

    public static String getAppId() {
        return ChannelConfig.config.getAppId();
    }

    public static String getChannelId() {
        return ChannelConfig.config.getChannelId();
    }

    public static String getAppKey() {
        return ChannelConfig.config.getAppKey();
    }

    public static int getMid() {
        return ChannelConfig.config.getMid();
    }

    public static String getGameId() {
        return ChannelConfig.config.getGameId();
    }

    public static String getGameType() {
        return ChannelConfig.config.getGameType();
    }

    public static String getUpgradeVersion() {
        return ChannelConfig.config.getUpgradeVersion();
    }

    public static String[] getDbInfo() {
        return ChannelConfig.config.getDbInfo();
    }

    /**
     * Returns the config's own map field, not a copy.
     */
    public static Map<String, String> getMap() {
        return ChannelConfig.config.map;
    }

    /**
     * Returns null when the key is absent, following Map.get.
     */
    public static String getValue(String key) {
        return getMap().get(key);
    }

    public static int getOutLoaderVersionCode() {
        return VERSION_CODE;
    }

    public static String getOutLoaderVersionName() {
        return VERSION_NAME;
    }

    /**
     * Reads the "launch_text" config entry; the next method reads "launch_time" the same way.
     */
    public static String getLaunchPolicyEndText() {
        return ChannelConfig.config.getConfig("launch_text");
    }

    public static String getLaunchPolicyEndTextLimitTime() {
        return ChannelConfig.config.getConfig("launch_time");
    }

    public static String getOther(String key) {
        return ChannelConfig.config.getConfig(key);
    }

    /**
     * Reads the stored flag and defaults to false when saveUseEwmPay has never been called.
     */
    public static boolean isUseEwmPay() {
        return SPUtil.getBoolean(KEY_USE_EWMPAY, false);
    }

    public static void saveUseEwmPay(boolean userEwmPay) {
        SPUtil.put(KEY_USE_EWMPAY, userEwmPay);
    }
}
