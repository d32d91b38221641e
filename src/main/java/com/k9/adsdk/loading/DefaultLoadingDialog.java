/*
 * LoadingDialog typed as ILoading, the handle K9AdSdk returns and later dismisses.
 */
package com.k9.adsdk.loading;

import android.content.Context;

import com.k9.adsdk.out.ILoading;

public class DefaultLoadingDialog extends LoadingDialog implements ILoading {
    public DefaultLoadingDialog(Context context) {
        super(context);
    }
}
