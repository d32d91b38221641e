package com.elsavia.sdk;

import android.content.Context;

/**
 * What {@link GismSDK#init} needs: the app's context, name, id and channel.
 */
public final class GismConfig {

    final Context context;
    String appName;
    String appId;
    String channel;

    private GismConfig(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {

        private final GismConfig config;

        Builder(Context context) {
            config = new GismConfig(context);
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appID(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public GismConfig build() {
            return config;
        }
    }
}
