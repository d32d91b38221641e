// Stand-in for ByteDance AppLog's set-up values (com.bytedance.applog.InitConfig), which no registry
// serves: it keeps each value it is given.
package com.bytedance.applog;

/**
 * The values are only kept, and no setter checks its argument.
 */
public class InitConfig {
    public final String aid;
    public final String channel;
    public int uriConfig;
    public boolean enablePlay;
    public boolean imeiEnable;
    public boolean autoTrackEnabled;
    public boolean logEnable;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setImeiEnable(boolean imeiEnable) {
        this.imeiEnable = imeiEnable;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }
}
