package com.elsavia.tagent;

/**
 * Debug switch of the agent: logs and the monitor counters.
 */
public final class TagentDebug {

    public static volatile boolean enabled = false;

    private TagentDebug() {
    }
}
