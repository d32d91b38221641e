package com.elsavia.tagent.monitor;

import java.util.HashMap;
import java.util.List;

/**
 * Adds the lines of a save or an upload to the {@link EventMonitor} counters.
 */
public final class MonitorRecorder {

    private MonitorRecorder() {
    }

    public static synchronized void recordSaved(HashMap<String, Integer> events) {
        EventMonitor.writeCount("save_file.log", EventMonitor.getSaveCount() + events.size());
    }

    public static synchronized void recordUploaded(List<String> events) {
        EventMonitor.writeCount("get_file.log", EventMonitor.getFetchCount() + events.size());
    }
}
