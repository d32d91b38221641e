/*
 * Declares onCountdownEnd for code that wants to learn that a countdown finished.
 */
package com.k9.adsdk.base;

public interface CountdownCallback {
    void onCountdownEnd();
}
