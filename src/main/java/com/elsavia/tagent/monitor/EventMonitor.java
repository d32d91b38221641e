package com.elsavia.tagent.monitor;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Debug counters of the agent, each kept in its named log file under files/tagent_monitor:
 * on_event.log (events recorded), save_file.log (lines saved), get_file.log (lines read for
 * upload); upl_suc.log gets a line per successful upload.
 */
public final class EventMonitor {

    private static File dir;

    private EventMonitor() {
    }

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "tagent_monitor");
        dir.mkdirs();
    }

    public static synchronized void increase(String name) {
        writeCount(name, read(name) + 1);
    }

    public static int getEventCount() {
        return read("on_event.log");
    }

    public static int getSaveCount() {
        return read("save_file.log");
    }

    public static int getFetchCount() {
        return read("get_file.log");
    }

    public static synchronized void writeCount(String name, int count) {
        write(name, String.valueOf(count), false);
    }

    public static synchronized void writeLog(String name, String line) {
        write(name, line + '\n', true);
    }

    private static int read(String name) {
        try {
            return Integer.parseInt(new String(Files.readAllBytes(new File(dir, name).toPath()),
                    StandardCharsets.UTF_8).trim());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static void write(String name, String text, boolean append) {
        if (dir == null) return;
        try (FileOutputStream out = new FileOutputStream(new File(dir, name), append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a debug counter only
        }
    }
}
