package com.garneria.common.interf;

import android.content.Intent;

/**
 * A flow hosted by StubOneActivity: the screen forwards its activity and permission results here.
 */
public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
