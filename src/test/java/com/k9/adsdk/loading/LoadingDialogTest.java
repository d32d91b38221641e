/*
 * Checks the SDK loading dialog on a Unity activity. K9AdSdk opens and closes the default style,
 * and each LoadingStyle shows its own view type with a message set before show. shown and find
 * search the latest dialog's decor view depth first for the first view of a given type.
 */
package com.k9.adsdk.loading;

import static org.junit.Assert.*;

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
    private final UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    /** The first view of that type in the latest dialog, or null. */
    private static <T> T shown(Class<T> type) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    private static <T> T find(View view, Class<T> type) {
        // The loop runs only for a ViewGroup, and children are searched before the view itself, so
        // a matching descendant wins over a matching container.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return type.isInstance(view) ? type.cast(view) : null;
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
        // Closing with null is accepted without throwing.
        K9AdSdk.closeSdkLoadingDlg(null);
    }

    @Test
    public void stylesAndMessageBeforeShow() {
        // Indexed by LoadingStyle ordinal, so it must follow the enum's order: the first two
        // styles use LoadingView, the rest PieView, AnnularView and BarView.
        Class<?>[] views = {LoadingView.class, LoadingView.class, PieView.class, AnnularView.class, BarView.class};
        for (LoadingStyle style : LoadingStyle.values()) {
            LoadingDialog loading = new LoadingDialog(activity).setLoadingStyle(style);
            // The message is set before show, so this checks it reaches the TextView once the
            // dialog builds its views.
            loading.setLoadingMsg(style.name());
            loading.show();
            assertNotNull(style.name(), shown(views[style.ordinal()]));
            assertEquals(style.name(), shown(TextView.class).getText().toString());
            loading.dismiss();
        }
    }
}
