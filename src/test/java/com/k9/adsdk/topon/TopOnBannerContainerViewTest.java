/*
 * Checks the window layout params TopOnBannerContainerView builds for a banner. The position picks
 * the gravity, the width is the screen's shorter side, and the height scales with that width down
 * to a floor of 75. window builds a fresh activity each time so a changed screen qualifier takes
 * effect.
 */
package com.k9.adsdk.topon;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopOnBannerContainerViewTest {
    private static WindowManager.LayoutParams window(int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return (WindowManager.LayoutParams) new TopOnBannerContainerView(activity, new View(activity), position)
                .getLayoutParams();
    }

    @Test
    public void gravityByPosition_widthTheShorterSide_heightAtLeast75dp() {
        assertEquals(Gravity.TOP, window(0).gravity);
        assertEquals(Gravity.CENTER, window(1).gravity);
        assertEquals(Gravity.BOTTOM, window(2).gravity);
        // Position 9, outside 0 to 2, also gets BOTTOM.
        WindowManager.LayoutParams params = window(9);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(320, params.width); // Robolectric's default screen: 320x470dp, mdpi
        assertEquals(75, params.height);
        RuntimeEnvironment.setQualifiers("w1000dp-h600dp-mdpi");
        params = window(2);
        assertEquals(600, params.width);
        // On a 1000x600dp screen the shorter side, 600, is the width and the height grows to 94,
        // while the default 320 width stays at the 75 floor.
        assertEquals(94, params.height);
    }
}
