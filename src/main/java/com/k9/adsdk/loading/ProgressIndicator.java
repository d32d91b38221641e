package com.k9.adsdk.loading;

/**
 * A loading view that shows progress out of a maximum.
 */
public interface ProgressIndicator {
    void setMax(int max);
}
