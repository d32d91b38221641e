package com.elsavia.tagent;

/**
 * Given when the agent is made: the key its event files are encrypted with and the URL they are
 * uploaded to.
 */
public class TagentOptions {

    public String appKey;

    public String uploadUrl;
}
