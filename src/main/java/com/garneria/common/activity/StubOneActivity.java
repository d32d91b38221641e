/*
 * Hosts one of two helpers chosen by the launching intent and forwards Android result callbacks to
 * it. onCreate applies the requested orientation, then reads KEY_TYPE: INSTALL builds an
 * InstallerImpl, and any other value builds a CheckPermissionImpl, including a missing extra,
 * which defaults to PERMISSION. Both helpers receive this activity and the intent.
 * onActivityResult and onRequestPermissionsResult relay to the helper until onDestroy clears it.
 */
package com.garneria.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.garneria.common.apkdeal.InstallerImpl;
import com.garneria.common.interf.ActivityResultCallback;
import com.garneria.common.permission.CheckPermissionImpl;

public class StubOneActivity extends Activity {


    public static final String KEY_ACTORI = "actOri";
    public static final String KEY_TYPE = "operateType";
    public static final String KEY_PERMISSIONS = "permissions";
    public static final String KEY_APK_PATH = "apkPath";
    public static final int PERMISSION = 101;
    public static final int INSTALL = 202;

    /**
     * Set once in onCreate. The null checks in both relays cover callbacks that arrive after
     * onDestroy has cleared it.
     */
    private ActivityResultCallback activityResultCallback;

    private void permissionOperate(Intent intent) {
        activityResultCallback = new CheckPermissionImpl(this, intent);
    }

    private void installOperate(Intent intent){
        activityResultCallback = new InstallerImpl(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultCallback != null) {
            activityResultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers pass an ActivityInfo orientation constant under KEY_ACTORI. When it is absent,
        // the orientation stays unspecified.
        setRequestedOrientation(getIntent().getIntExtra(KEY_ACTORI, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));

        // Only an exact INSTALL value selects the installer. Any other number, such as 5, falls to
        // the permission helper.
        boolean isInstall = INSTALL == getIntent().getIntExtra(KEY_TYPE, PERMISSION);
        if (isInstall) {
            installOperate(getIntent());
        }else{
            permissionOperate(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityResultCallback = null;
    }

    /**
     * The empty body means the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityResultCallback != null) {
            activityResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
