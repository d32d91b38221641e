package com.k9.adsdk.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.k9.adsdk.out.ILoading;
import com.k9.adsdk.out.K9AdSdk;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    /** The first view of the given type in the latest dialog, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T shown(Class<T> type) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    @Test
    public void loadingDialog() {
        ILoading loading = K9AdSdk.showSdkLoadingDlg(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(shown(LoadingView.class));
        assertEquals("加载中...", shown(TextView.class).getText().toString());
        K9AdSdk.closeSdkLoadingDlg(loading);
        assertFalse(dialog.isShowing());
        K9AdSdk.closeSdkLoadingDlg(null);
    }

    @Test
    public void stylesAndMessage() {
        LoadingStyle[] styles = LoadingStyle.values();
        Class<?>[] views = {LoadingView.class, LoadingView.class, PieView.class, AnnularView.class, BarView.class};
        for (int i = 0; i < styles.length; i++) {
            LoadingDialog loading = new LoadingDialog(activity).setLoadingStyle(styles[i]);
            loading.setLoadingMsg("msg " + i);
            loading.show();
            assertNotNull(styles[i].name(), shown(views[i].asSubclass(View.class)));
            assertEquals("msg " + i, shown(TextView.class).getText().toString());
            loading.dismiss();
        }
    }
}
