/*
 * Callbacks the host implements to hear init, login, logout, exit and payment outcomes; each
 * failure carries a message.
 */
package com.garneria.gamesdk.out;

/**
 * The game SDK's answers to the host.
 */
public interface SdkEventCallback {
    void onInitSuccess();

    void onInitFailure(String message);

    void onLoginSuccess(String userId, String sessionId);

    void onLoginFailure(String message);

    void onLogOut();

    void onExitGame();

    void onPaySuccess();

    void onPayFailure(String message);
}
