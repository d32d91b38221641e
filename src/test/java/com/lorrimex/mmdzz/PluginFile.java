package com.lorrimex.mmdzz;

import android.app.Application;
import android.content.Context;

import com.garneria.analytics.PluginLoader;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Puts the stand-in plugin APK (built with the project) where its maker delivers it, then loads it as a start
 * that finds it does.
 */
public class PluginFile {
    public static void install(Application app) throws Exception {
        File apk = new File(app.getDir("kw9665_oriapk", Context.MODE_PRIVATE), "k9plugin.apk");
        try (InputStream in = PluginFile.class.getResourceAsStream("/k9plugin.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PluginLoader.getInstance().reloadPlugin(app);
    }
}
