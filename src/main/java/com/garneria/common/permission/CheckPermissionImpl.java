/*
 * Asks for runtime permissions for a hosting screen and then closes it. The constructor requests
 * the names from the intent extra at once, or finishes the screen when that list is missing or
 * empty. The forwarded permission result finishes the screen whether anything was granted or
 * denied.
 */
package com.garneria.common.permission;

import android.app.Activity;
import android.content.Intent;

import com.garneria.common.activity.StubOneActivity;
import com.garneria.common.interf.ActivityResultCallback;

/**
 * Requests the permissions named by the starting intent and closes the screen when the answer comes.
 */
public class CheckPermissionImpl implements ActivityResultCallback {

    private static final int REQUEST_CODE = 1001;

    private final Activity activity;

    public CheckPermissionImpl(Activity activity, Intent intent) {
        this.activity = activity;
        String[] permissions = intent.getStringArrayExtra(StubOneActivity.KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            activity.finish();
            return;
        }
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with other request codes leave the screen open.
        if (requestCode == REQUEST_CODE) {
            activity.finish();
        }
    }
}
