package com.garneria.core;

/**
 * Constants shared by the game SDK shell.
 */
public class SdkConfig {
    public static final String LOG_TAG = "K9GameSdk";
}
