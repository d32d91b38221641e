package com.elsavia.sdk;

import java.util.HashMap;

/**
 * An event for {@link GismSDK#onEvent}: its id and params.
 */
public final class GismEvent {

    final String id;
    final HashMap<String, String> params = new HashMap<>();

    GismEvent(String id) {
        this.id = id;
    }
}
