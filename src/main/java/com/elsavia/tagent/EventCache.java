package com.elsavia.tagent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Events in memory, counted by key: "ev_id=" and the id, then each param as "k=v" (by name), each
 * ended by a backtick. The value is how many times that event came.
 */
public class EventCache {

    final HashMap<String, Integer> events = new HashMap<>();

    public void add(String eventId, HashMap<String, String> params) {
        StringBuilder key = new StringBuilder("ev_id=").append(eventId).append('`');
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                key.append(e.getKey()).append('=').append(e.getValue()).append('`');
            }
        }
        Integer count = events.get(key.toString());
        events.put(key.toString(), count == null ? 1 : count + 1);
    }

    public HashMap<String, Integer> getEvents() {
        return events;
    }

    /** All events in the cache, repeats included. */
    public int count() {
        int count = 0;
        for (int n : events.values()) count += n;
        return count;
    }
}
