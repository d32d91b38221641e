package com.k9.adsdk.out;

/**
 * The loading dialog as K9AdSdk hands it to the game; pass it back to closeSdkLoadingDlg.
 */
public interface ILoading {
    void dismiss();
}
