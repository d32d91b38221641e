package com.garneria.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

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

    private File apk() {
        return new File(app.getDir("kw9665_oriapk", Context.MODE_PRIVATE), "k9plugin.apk");
    }

    @Test
    public void pluginLoading() throws Exception {
        PluginFile.install(app);
        PluginLoader loader = PluginLoader.getInstance();
        loader.loadPlugin(Robolectric.buildActivity(NorAct1.class).setup().get(), apk());
        assertTrue(loader.isLoaded());
        assertSame(KWSdk.getInstance(), loader.getSdk());
        assertTrue(loader.createInstance(GameUpdater.class.getName()) instanceof GameUpdater);
        assertSame(DownloadManager.getInstance(), loader.getSingleton(DownloadManager.class.getName()));
        assertEquals(KWSdk.getInstance().getH5GameUrl(), loader.callSdkMethod("getH5GameUrl"));
        assertNotNull(loader.getFragment(1));
        assertNotNull(PResourcesHelper.getPluginDrawable(R.drawable.k9_placeholder));
        assertNull(PResourcesHelper.getPluginDrawable(R.drawable.k9_placeholder + 0x100));
        // each failure gives null
        assertNull(loader.createInstance("com.k9gamesdk.plugin.Missing"));
        assertNull(loader.getSingleton(GameUpdater.class.getName()));
        assertNull(loader.callSdkMethod("missing"));
    }

    @Test
    public void missingPluginFile() throws Exception {
        // a start that finds no plugin file: nothing is loaded, and each call fails as written
        Field instance = PluginLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PluginLoader loader = PluginLoader.getInstance();
        loader.reloadPlugin(app);
        assertFalse(loader.isLoaded());
        assertNull(loader.getFragment(1));
        assertNull(loader.createInstance(GameUpdater.class.getName()));
        assertNull(loader.getSingleton(DownloadManager.class.getName()));
        assertNull(loader.callSdkMethod("getH5GameUrl"));
        assertNull(PResourcesHelper.getPluginDrawable(R.drawable.k9_placeholder));
        assertEquals("", K9GameSdk.getH5GameUrl());

        // the file gone after a load: the loader is left as it is
        PluginFile.install(app);
        ClassLoader classLoader = loader.getClassLoader();
        assertTrue(apk().delete());
        loader.reloadPlugin(app);
        assertSame(classLoader, loader.getClassLoader());
        assertNotNull(loader.getResources());
    }
}
