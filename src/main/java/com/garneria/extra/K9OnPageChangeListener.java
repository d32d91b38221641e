/*
 * No-op implementation of each ViewPager page-change callback, so a subclass overrides only the
 * ones it needs.
 */
package com.garneria.extra;

import androidx.viewpager.widget.ViewPager;

/**
 * @Description K9OnPageChangeListener
 */

public class K9OnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
