package com.garneria.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StubOneActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity start(Intent extras) {
        Intent intent = new Intent(app, StubOneActivity.class).putExtras(extras);
        return Robolectric.buildActivity(StubOneActivity.class, intent).setup().get();
    }

    private Intent install(boolean canInstall) throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(canInstall);
        File apk = new File(app.getFilesDir(), "update.apk");
        apk.createNewFile();
        return new Intent().putExtra(StubOneActivity.KEY_TYPE, StubOneActivity.INSTALL)
                .putExtra(StubOneActivity.KEY_APK_PATH, apk.getPath());
    }

    private static void assertInstaller(Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("content://com.lorrimex.mmdzz.kw9665.fileprovider/kw9665_files/update.apk", i.getDataString());
        assertEquals("application/vnd.android.package-archive", i.getType());
        assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void permission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        Activity a = start(new Intent().putExtra(StubOneActivity.KEY_PERMISSIONS, perms)
                .putExtra(StubOneActivity.KEY_ACTORI, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(perms, req.requestedPermissions);
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(req.requestCode, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(a.isFinishing());
    }

    /** One test: FileProvider keeps its paths per authority in a static cache, and each test has its own files dir. */
    @Test
    public void installThroughUnknownSourcesWhenNotAllowed() throws Exception {
        Activity a = start(install(true));
        assertInstaller(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());

        for (boolean granted : new boolean[]{true, false}) {
            a = start(install(false));
            Intent settings = shadowOf(a).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            assertEquals("package:com.lorrimex.mmdzz", settings.getDataString());
            assertFalse(a.isFinishing());
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(granted);
            shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
            if (granted) {
                assertInstaller(shadowOf(a).getNextStartedActivity());
            } else {
                assertNull(shadowOf(a).getNextStartedActivity());
            }
            assertTrue(a.isFinishing());
        }
    }
}
