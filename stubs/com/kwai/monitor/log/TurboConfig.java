// Stand-in for Kuaishou's set-up values (com.kwai.monitor.log.TurboConfig and its builder), which no
// registry serves: it keeps each value it is given.
package com.kwai.monitor.log;

import android.content.Context;

/**
 * build hands back the builder's own config. Setters called after build still change it, and a
 * second build gives the same object.
 */
public class TurboConfig {
    public Context context;
    public String appId;
    public String appName;
    public String appChannel;
    public boolean enableDebug;

    private TurboConfig() {
    }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            TurboConfigBuilder builder = new TurboConfigBuilder();
            builder.config.context = context;
            return builder;
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
