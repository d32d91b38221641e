/*
 * Tracks the loading state of one named ad type. startCache refuses to begin while loading or
 * already loaded, and a caller resets the state through onCacheSuccess or onCacheEnd.
 */
package com.k9.adsdk.base;

import com.k9.adsdk.util.LogUtil;
import com.k9.adsdk.util.StatusReporter;

public class AdCache {
    private String name;
    protected int state = 0;//缓存状态:0空闲；2缓存中；6已缓存。

    public AdCache(String adType){
        name = adType;
    }

    /**
     * Returns true only from state 0, moving it to 2; states 2 and 6 log a warning and return
     * false.
     */
    public boolean startCache(){
        if (2 == state) {
            LogUtil.warn(String.format("%s缓存中！",name));
            StatusReporter.reportWarning(String.format("%s缓存中！",name));
            return false;
        }

        if (6 == state) {
            LogUtil.warn(String.format("%s已缓存！",name));
            StatusReporter.reportWarning(String.format("%s已缓存！",name));
            return false;
        }

        state = 2;
        LogUtil.info(String.format("%s正在缓存...！",name));
        StatusReporter.reportProgress(String.format("%s正在缓存...！",name));
        return true;
    }


    public void onCacheEnd(){
        state = 0;
        LogUtil.debug(String.format("%s缓存结束！",name));
    }

    public void onCacheSuccess(){
        state = 6;
        LogUtil.debug(String.format("%s缓存成功！",name));
        StatusReporter.report(String.format("%s缓存成功！",name));
    }


}
