/*
 * Pager adapter that serves fragments from a caller-owned list, using the child fragment manager
 * of the K9Fragment that hosts the pager.
 */
package com.garneria.extra;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description K9FragmentPagerAdapter
 */

public class K9FragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private List<Fragment> mlist;

    public K9FragmentPagerAdapter(K9Fragment fragment, List<Fragment> list) {
        super(fragment.getChildFragmentManager());
        mlist = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing on
        // size().
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mlist.get(position);
    }
}
