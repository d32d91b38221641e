/*
 * Exercises the K9 helpers the host lends. Permission results follow what the Robolectric shadow
 * application grants or denies. Pages builds a K9ViewPager over a K9FragmentPagerAdapter in
 * onCreateView and records the index its K9OnPageChangeListener reports. DataUtil reports data
 * only while its static map is set.
 */
package com.garneria.extra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.*;

import androidx.fragment.app.Fragment;

import com.garneria.bgsdk.utils.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

/** What the host lends the plugin: permission check, a pager of fragments and its listener, DataUtil. */
@RunWith(RobolectricTestRunner.class)
public class HostExtrasTest {

    public static class Pages extends K9Fragment {
        /**
         * Two child fragments, so the adapter count is 2 and index 1 is a valid page to select.
         */
        final List<Fragment> pages = List.of(new K9Fragment(), new K9Fragment());
        K9ViewPager pager;
        /**
         * Starts at -1, so a default 0 cannot pass for a reported selection.
         */
        int selected = -1;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            pager = new K9ViewPager(getContext());
            // Fragment pager adapters add their pages into the pager's view id, so the pager needs
            // a real id before the adapter is set.
            pager.setId(View.generateViewId());
            pager.setAdapter(new K9FragmentPagerAdapter<Fragment>(this, pages));
            pager.addOnPageChangeListener(new K9OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selected = position;
                }
            });
            return pager;
        }
    }

    @Test
    public void checkSelfPermission() {
        Application app = RuntimeEnvironment.getApplication();
        String phone = Manifest.permission.READ_PHONE_STATE;
        shadowOf(app).denyPermissions(phone);
        assertNotEquals(K9ExtraUtils.PermissionChecker_PERMISSION_GRANTED, K9ExtraUtils.checkSelfPermission(app, phone));
        shadowOf(app).grantPermissions(phone);
        assertEquals(K9ExtraUtils.PermissionChecker_PERMISSION_GRANTED, K9ExtraUtils.checkSelfPermission(app, phone));
    }

    @Test
    public void pagerInFragment() {
        K9FragmentActivity activity = Robolectric.buildActivity(K9FragmentActivity.class).setup().get();
        Pages pages = new Pages();
        // commitNow runs onCreateView at once, so pages.pager is set right after this line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages).commitNow();
        assertEquals(2, pages.pager.getAdapter().getCount());
        pages.pager.setCurrentItem(1);
        // Runs any work the page change posted to the main looper before the selection and
        // attachment are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.selected);
        assertTrue(pages.pages.get(1).isAdded());
        // An adapter over an empty list reports 0 pages.
        assertEquals(0, new K9FragmentPagerAdapter<Fragment>(pages, new ArrayList<>()).getCount());
    }

    @Test
    public void dataUtil() {
        // Assumes DataUtil.dataMap starts as null, and the test puts null back at the end so other
        // tests in the same JVM see no data.
        assertTrue(DataUtil.noData());
        DataUtil.dataMap = Map.of("uid", "42");
        assertFalse(DataUtil.noData());
        assertEquals("42", DataUtil.get("uid"));
        DataUtil.dataMap = null;
    }
}
