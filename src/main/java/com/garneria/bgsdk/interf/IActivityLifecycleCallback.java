/*
 * Activity lifecycle and result callbacks that an implementer receives from a host activity.
 */
package com.garneria.bgsdk.interf;

import android.content.Intent;

public interface IActivityLifecycleCallback {
    void onActivityResult(final int requestCode, final int resultCode, final Intent data);

    void onDestroy();

    void onReStart();

    void onPause();

    void onResume();
}
