package com.elsavia.service.detect;

/**
 * Receives what {@link ActivitySessionTracker} measures: foreground time and the active report.
 */
public interface SessionListener {

    /**
     * @param totalTime foreground ms since the last call
     * @param firstTime start of this session
     * @param detail    "name:cost:createTime|" per screen
     */
    void onSessionTime(long totalTime, long firstTime, String detail);

    void onReport(long sendTime, boolean multicastPermissionMissing,
        boolean broadcastPermissionMissing);
}
