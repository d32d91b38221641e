package com.garneria.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the device id in a file of the app's own storage, apart from the device prefs.
 */
public class DeviceIdCache {
    private static final String FILE_NAME = "k9_device_id";
    private final File file;

    public DeviceIdCache(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    /**
     * The saved id, or "" when none is saved or it can't be read.
     */
    public String getCachedId() {
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return read <= 0 ? "" : new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    public void saveId(String id) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }
}
