package com.garneria.extra;

import androidx.fragment.app.FragmentActivity;

/**
 * @Description 提供Activity中加载Fragment的支持
 */

public class K9FragmentActivity extends FragmentActivity {
}
