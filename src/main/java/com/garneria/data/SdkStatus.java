package com.garneria.data;

/**
 * The game SDK's state; K9GameSdk.onDestroy sets it to -11.
 */
public class SdkStatus {
    public static int state;
}
