/*
 * Transparent, full-screen proxy activity that hosts one plugin fragment chosen by an integer type
 * passed in its intent. It loads that fragment from PluginLoader into a code-built container and
 * keeps the type in a static field so that a second launch for the same type finishes at once.
 * Activity results, permission results, focus changes and back presses go to the fragment when one
 * is present, otherwise to the default handling. Assets, resources and the class loader are served
 * from the plugin, which lets plugin layouts and classes resolve inside this activity.
 */
package com.garneria.bgsdk.plugin;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garneria.analytics.PluginLoader;
import com.garneria.bgsdk.interf.IKWActFgmt;
import com.garneria.extra.K9FragmentActivity;

public class ProxyAct extends K9FragmentActivity {
    public static final String TAG = ProxyAct.class.getSimpleName();

    public static final String KEY_FGMT_TYPE = "fgmtType";
    /**
     * View id assigned to the container frame; the fragment transaction places the fragment into
     * this id.
     */
    public static final int ID = 96659665;
    /**
     * Static, so it outlives each instance. It holds the type last shown and is reset to 0 when
     * the instance showing that type is destroyed.
     */
    public static int cacheFgmtType;
    /**
     * Fragment shown by this instance; it is null until onCreate commits one and again after
     * onDestroy.
     */
    KWSdkFragment currentFgmt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.w(TAG, "Bundle3：" + savedInstanceState);

        //禁止点击dialog外部取消dialog
        helpDialogAct();

        super.onCreate(savedInstanceState);


        // When the activity is recreated from saved state after the process was reclaimed, it
        // closes instead of restoring the fragment.
        if (savedInstanceState != null) {
            //App被回收后，重新打开的处理
            finish();
            return;
        }

        // Gives -1 when the intent carries no type.
        int fgmtType = getIntent().getIntExtra(KEY_FGMT_TYPE, -1);

        // Suppresses a duplicate screen. For example, if type 3 is already showing, cacheFgmtType
        // is 3, so a second launch with type 3 finishes immediately.
        if (cacheFgmtType == fgmtType) {
            Log.w(TAG, "相同：" + cacheFgmtType);
            finish();
            return;
        }

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(ID);
        setContentView(frameLayout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

        currentFgmt = PluginLoader.getInstance().getFragment(fgmtType);
        getSupportFragmentManager().beginTransaction().replace(ID, currentFgmt).commit();

        // Recorded only after the fragment is committed, so duplicate launches that returned early
        // never change the cache.
        cacheFgmtType = fgmtType;
    }

    protected void helpDialogAct() {
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the hosted fragment instead of the activity's fragment manager
        // handling.
        Fragment fragment = currentFgmt;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = currentFgmt;
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared only when this instance both showed a fragment and its type is
        // still the cached one. For example, if this instance showed 3 but a later instance cached
        // 5, destroying this one leaves 5 in place.
        if (currentFgmt != null && cacheFgmtType == getIntent().getIntExtra(KEY_FGMT_TYPE, -1)) {
            cacheFgmtType = 0;
        }
        currentFgmt = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // no transition animation
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // no transition animation
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // no transition animation
        overridePendingTransition(0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (currentFgmt != null) {
            currentFgmt.onWindowFocusChanged(hasFocus);
        } else {
            super.onWindowFocusChanged(hasFocus);
        }
    }


    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed fully replaces the default handling, so the activity closes
        // only if the fragment does so itself.
        IKWActFgmt fragment = currentFgmt;
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Served from the plugin so that plugin resource ids used by the fragment resolve here;
     * getResources and getClassLoader below follow the same rule.
     */
    @Override
    public AssetManager getAssets() {
        return PluginLoader.getInstance().getAssetManager();
    }

    @Override
    public Resources getResources() {
        return PluginLoader.getInstance().getResources();
    }

    @Override
    public ClassLoader getClassLoader() {
        return PluginLoader.getInstance().getClassLoader();
    }
}
