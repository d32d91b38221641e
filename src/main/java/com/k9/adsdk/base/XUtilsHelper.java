/*
 * Wraps xUtils setup; getApplication returns the Application that xUtils holds after initXUtils.
 */
package com.k9.adsdk.base;

import android.app.Application;

import org.xutils.x;

public class XUtilsHelper {

    public static void initXUtils(Application application){
        x.Ext.init(application);
    }

    public static Application getApplication(){
        return x.app();
    }
}
