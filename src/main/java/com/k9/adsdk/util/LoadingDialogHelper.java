/*
 * Dismisses a loading dialog unless it is null.
 */
package com.k9.adsdk.util;

import com.k9.adsdk.out.ILoading;

public class LoadingDialogHelper {
    public static void dismiss(ILoading dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
