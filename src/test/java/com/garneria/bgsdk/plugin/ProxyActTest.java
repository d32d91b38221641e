/*
 * Tests ProxyAct, an activity that shows a plugin fragment chosen by the int extra KEY_FGMT_TYPE.
 * Activity and permission results are forwarded to the current fragment. A fragment opens another
 * type by starting a new ProxyAct and finishing this one. The shown type is kept in static
 * cacheFgmtType, cleared on destroy. A second start of the type already shown, or a start with
 * saved instance state, finishes at once.
 */
package com.garneria.bgsdk.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.k9gamesdk.plugin.R;
import com.k9gamesdk.plugin.fgmt.ScreenFgmt;
import com.lorrimex.mmdzz.PluginFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProxyActTest {
    @Before
    public void installPlugin() throws Exception {
        // cacheFgmtType is static, so it is reset before each test. The plugin is installed
        // because the screens come from it.
        ProxyAct.cacheFgmtType = 0;
        PluginFile.install(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns an unstarted controller, so each test picks setup or create.
     */
    private static ActivityController<ProxyAct> start(int type) {
        return Robolectric.buildActivity(ProxyAct.class, new Intent(RuntimeEnvironment.getApplication(), ProxyAct.class)
                .putExtra(ProxyAct.KEY_FGMT_TYPE, type));
    }

    @Test
    public void pluginScreens() {
        ActivityController<ProxyAct> controller = start(3).setup();
        ProxyAct act = controller.get();
        // The fragment's title is built from the type, so type 3 shows "screen 3".
        assertEquals("screen 3", ((TextView) act.findViewById(R.id.k9_fgmt_title)).getText().toString());
        assertNotNull(((ImageView) act.findViewById(R.id.k9_fgmt_icon)).getDrawable());

        ScreenFgmt fgmt = (ScreenFgmt) act.currentFgmt;
        // The fragment records what it receives in lastResult, first for an activity result and
        // then for a permission result.
        act.onActivityResult(7, 1, null);
        assertEquals("activity 7 1", fgmt.lastResult);
        act.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        assertEquals("permissions 8 1", fgmt.lastResult);

        // Asking the fragment for type 5 starts a new ProxyAct carrying that type and finishes
        // this one.
        fgmt.startActivity(5);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProxyAct.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra(ProxyAct.KEY_FGMT_TYPE, -1));
        assertTrue(act.isFinishing());
        controller.destroy();
        // Destroying the activity that showed type 3 clears the static type back to 0.
        assertEquals(0, ProxyAct.cacheFgmtType);

        ProxyAct back = start(4).setup().get();
        // A back press finishes the activity that holds the fragment.
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void secondStartOfShownTypeFinishes() {
        ActivityController<ProxyAct> first = start(2).setup();
        // The second start of type 2 finishes during create, while the first stays open.
        ActivityController<ProxyAct> second = start(2).create();
        assertTrue(second.get().isFinishing());
        assertFalse(first.get().isFinishing());
        second.destroy();
        // Destroying the finished duplicate leaves type 2 recorded, so another start still
        // finishes. A different type, 3, still gets its fragment.
        assertTrue(start(2).create().get().isFinishing());
        assertTrue(start(3).setup().get().currentFgmt != null);
    }

    @Test
    public void restoredInstanceFinishes() {
        // A non-null saved state makes it finish during create without recording the type.
        assertTrue(start(6).create(new Bundle()).get().isFinishing());
        assertEquals(0, ProxyAct.cacheFgmtType);
    }
}
