/*
 * Tests StubOneActivity, which acts on the extras it is started with. The permission type requests
 * the given permissions, sets orientation from KEY_ACTORI and finishes once the result arrives.
 * The install type starts a package installer for the APK's FileProvider URI. When installs from
 * unknown sources are not allowed, it first opens that settings page for the app and starts the
 * installer when the page returns, if installs are then allowed.
 */
package com.garneria.common.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StubOneActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity start(Intent extras) {
        // The given extras are copied into the launch intent, and setup runs the activity through
        // create, start and resume.
        return Robolectric.buildActivity(StubOneActivity.class, new Intent(app, StubOneActivity.class).putExtras(extras)).setup().get();
    }

    private Activity install(boolean canInstall) throws Exception {
        // FileProvider keeps each authority's paths in a static cache, and each test has its own files dir
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Sets the value the activity reads from canRequestPackageInstalls, which picks the direct
        // or the settings path.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(canInstall);
        File apk = new File(app.getFilesDir(), "update.apk");
        // An empty file is enough for a URI to be made; the result of createNewFile is not
        // checked.
        apk.createNewFile();
        return start(new Intent().putExtra(StubOneActivity.KEY_TYPE, StubOneActivity.INSTALL).putExtra(StubOneActivity.KEY_APK_PATH, apk.getPath()));
    }

    private static void assertInstaller(Intent i) {
        // The URI is the FileProvider authority plus the kw9665_files path for the files dir.
        // Masking the flags checks only the read grant, and both parts go into one string so a
        // mismatch shows the two together.
        assertEquals("content://com.lorrimex.mmdzz.kw9665.fileprovider/kw9665_files/update.apk " + Intent.FLAG_GRANT_READ_URI_PERMISSION,
                i.getDataString() + " " + (i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION));
        assertEquals("application/vnd.android.package-archive", i.getType());
    }

    @Test
    public void permission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        Activity a = start(new Intent().putExtra(StubOneActivity.KEY_PERMISSIONS, perms).putExtra(StubOneActivity.KEY_ACTORI, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation()); // 0
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(perms, req.requestedPermissions);
        assertFalse(a.isFinishing());
        // Result 0 is PackageManager.PERMISSION_GRANTED. With the request code the activity asked
        // for, the result makes it finish.
        a.onRequestPermissionsResult(req.requestCode, perms, new int[]{0});
        assertTrue(a.isFinishing());
    }

    @Test
    public void installThroughUnknownSourcesWhenNotAllowed() throws Exception {
        // Installs allowed: the installer is started at once and the activity finishes.
        Activity a = install(true);
        assertInstaller(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());

        a = install(false);
        Intent settings = shadowOf(a).getNextStartedActivity();
        // Installs not allowed: the unknown-sources settings page opens for this package and the
        // activity waits.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES + " package:com.lorrimex.mmdzz", settings.getAction() + " " + settings.getDataString());
        assertFalse(a.isFinishing());
        // Allowed before the result comes back, so the activity's check on return passes and it
        // goes on to the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        assertInstaller(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
