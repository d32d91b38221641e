package com.garneria.extra;

import androidx.fragment.app.Fragment;

/**
 * @Description 碎片化类
 */

public class K9Fragment extends Fragment {
}
