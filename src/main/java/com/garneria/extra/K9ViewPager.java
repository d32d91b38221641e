/*
 * ViewPager subclass that adds nothing and offers only the Context constructor.
 */
package com.garneria.extra;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * @Description K9ViewPager
 */

public class K9ViewPager extends ViewPager {
    public K9ViewPager(Context context) {
        super(context);
    }
}
