/*
 * Tests PluginLoader. It loads k9plugin.apk from the kw9665_oriapk app directory, which
 * PluginFile.install fills, and gives access to the plugin's SDK object, new instances and
 * singletons by class name, SDK methods called by name, fragments, and drawables through
 * PResourcesHelper. Every lookup that fails, in a loaded or an unloaded plugin, returns null
 * rather than throwing. The second test clears the static singleton so it starts with no plugin
 * file.
 */
package com.garneria.analytics;

import static org.junit.Assert.*;

import android.app.Application;

import com.garneria.bgsdk.plugin.NorAct1;
import com.garneria.bgsdk.plugin.PResourcesHelper;
import com.garneria.gamesdk.out.K9GameSdk;
import com.k9gamesdk.plugin.KWSdk;
import com.k9gamesdk.plugin.R;
import com.k9gamesdk.plugin.download.DownloadManager;
import com.k9gamesdk.plugin.download.GameUpdater;
import com.lorrimex.mmdzz.PluginFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The path the loader reads. The second test deletes it after install to simulate the file
     * going away.
     */
    private final File apk = new File(app.getDir("kw9665_oriapk", 0), "k9plugin.apk");
    private static final String UPDATER = GameUpdater.class.getName();

    @Test
    public void pluginLoading() throws Exception {
        PluginFile.install(app);
        PluginLoader loader = PluginLoader.getInstance();
        // Loading takes an Activity, here a NorAct1 run through setup.
        loader.loadPlugin(Robolectric.buildActivity(NorAct1.class).setup().get(), apk);
        assertSame(KWSdk.getInstance(), loader.getSdk());
        assertTrue(loader.createInstance(UPDATER) instanceof GameUpdater);
        // getSingleton returns the object the class's getInstance already holds, not a new one.
        assertSame(DownloadManager.getInstance(), loader.getSingleton(DownloadManager.class.getName()));
        assertEquals(KWSdk.getInstance().getH5GameUrl(), loader.callSdkMethod("getH5GameUrl"));
        assertNotNull(loader.getFragment(1));
        assertNotNull(PResourcesHelper.getPluginDrawable(R.drawable.k9_placeholder));
        // An id outside the plugin's drawables resolves to null.
        assertNull(PResourcesHelper.getPluginDrawable(R.drawable.k9_placeholder + 0x100));
        assertNull(loader.createInstance(UPDATER + "Missing"));
        // GameUpdater can be created by createInstance but has no singleton, so getSingleton gives
        // null for it.
        assertNull(loader.getSingleton(UPDATER));
        assertNull(loader.callSdkMethod("missing"));
    }

    @Test
    public void missingPluginFile() throws Exception {
        // a start that finds no plugin file: nothing is loaded, and each call fails as written
        Field instance = PluginLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes getInstance build a fresh, unloaded loader.
        instance.set(null, null);
        PluginLoader loader = PluginLoader.getInstance();
        loader.reloadPlugin(app);
        assertFalse(loader.isLoaded());
        assertNull(loader.getFragment(1));
        assertNull(loader.createInstance(UPDATER));
        assertNull(loader.callSdkMethod("getH5GameUrl"));
        assertNull(PResourcesHelper.getPluginDrawable(R.drawable.k9_placeholder));
        // The public SDK facade falls back to an empty URL and a non-null real-name object when
        // nothing is loaded.
        assertEquals("", K9GameSdk.getH5GameUrl());
        assertNotNull(K9GameSdk.getRealNameInfo());

        // the file gone after a load: the loader is left as it is
        PluginFile.install(app);
        // Captured while the plugin file is present. After the file is deleted, the reload must
        // keep this same class loader.
        ClassLoader classLoader = loader.getClassLoader();
        assertTrue(apk.delete());
        loader.reloadPlugin(app);
        assertSame(classLoader, loader.getClassLoader());
    }
}
