package com.k9.adsdk.loading;

/**
 * A loading view that animates; 1 is the normal speed, 2 twice as fast.
 */
public interface AnimatedView {
    void setAnimationSpeed(float scale);
}
