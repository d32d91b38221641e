/*
 * Names the keys used to read SDK settings from XML configuration. Several constant names differ
 * from their string values, so lookups should go through these constants rather than literal
 * strings.
 */
package com.garneria.bgsdk.constant;

public class XmlConfigKeys {
    /**
     * The value "pkgId" differs from the constant's name, as do KEY_APP_ID and KEY_SIGN_KEY below.
     */
    public static final String KEY_GAME_ID = "pkgId";
    public static final String KEY_APP_ID = "gameId";
    public static final String KEY_SIGN_KEY = "gameKey";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_GAME_TYPE = "gameType";
    public static final String KEY_JY_APPID = "jyAppid";
    public static final String KEY_UPGRADE_VERSION = "upgradeVersion";
    public static final String KEY_LOCAL_DB_INFO = "localDbInfo";
    public static final String KEY_MID = "mid";
}
