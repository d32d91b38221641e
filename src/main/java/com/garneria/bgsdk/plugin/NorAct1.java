/*
 * Empty subclass of K9FragmentActivity that adds no behaviour of its own.
 */
package com.garneria.bgsdk.plugin;

import com.garneria.extra.K9FragmentActivity;

public class NorAct1 extends K9FragmentActivity {
}
