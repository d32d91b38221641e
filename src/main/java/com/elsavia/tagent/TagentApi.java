package com.elsavia.tagent;

import android.content.Context;

import java.util.HashMap;

/**
 * What the agent offers its front: configure once, record events, release.
 */
public interface TagentApi {

    void onConfigured(Context context, TagentConfig config);

    void recordEvent(String eventId, HashMap<String, String> params);

    void release();
}
