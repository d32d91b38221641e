package com.garneria.extra;

import androidx.fragment.app.FragmentManager;

/**
 * @Description Fragment管理者
 */

public abstract class K9FragmentManager extends FragmentManager {
}
