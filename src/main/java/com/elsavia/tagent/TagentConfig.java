package com.elsavia.tagent;

/**
 * Given once to {@link TagentManager#onConfigured}: the app, how many cached events make a flush,
 * the flush and upload interval (ms), and the file and upload settings.
 */
public class TagentConfig {

    public String appName;
    public String appVersion;
    public String sdkVersion;
    public String channel;
    public String appId;

    public int cacheLimit = 50;
    public long interval = 60 * 1000;

    public FileConfig fileConfig = new FileConfig();
    public UploadConfig uploadConfig = new UploadConfig();

    public static class FileConfig {
        /** Folder under the app's files dir that holds the event files. */
        public String dir = "tagent_events";
    }

    public static class UploadConfig {
        /** Connect and read timeout of an upload, ms. */
        public int timeout = 15 * 1000;
    }
}
