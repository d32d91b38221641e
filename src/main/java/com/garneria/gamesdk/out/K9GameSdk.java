/*
 * Static entry point for game code. Application setup runs first in onApplicationOnCreate, and
 * only in the main process. The plugin-facing methods go through PluginLoader.getInstance(),
 * either to getSdk() or, for the float view and event calls, to a class loaded by name from the
 * plugin's class loader and invoked by reflection. Each of these catches any Throwable and logs
 * it, so plugin failures reach the caller only as log lines. Application setup, getAppid, getOther
 * and getSdkChannelId have no try block, so their exceptions do propagate.
 */
package com.garneria.gamesdk.out;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.garneria.analytics.PluginLoader;
import com.garneria.data.ChannelConfig;
import com.garneria.data.SdkStatus;
import com.garneria.bgsdk.utils.LogUtil_Channel_Out;
import com.garneria.common.device.DeviceUtil;
import com.garneria.common.utils.AppContext;
import com.garneria.common.utils.ProgressUtil;

import java.lang.reflect.Method;

public class K9GameSdk {


    public static void onApplicationAttachBaseContext(Context context) {


    }

    /**
     * 只在主进程中执行初始化，其他进程中调用不做处理
     *
     * @param application
     */
    public static void onApplicationOnCreate(Application application) {
        // Setup has no try block, so an exception from any of the four calls skips the later ones
        // and reaches Application.onCreate.
        if (!ProgressUtil.isMainProgress(application)) {
            return;
        }
        AppContext.init(application);
        ChannelConfig.init(application);
        DeviceUtil.onApplicationReInit(application);
        PluginLoader.getInstance().reloadPlugin(application);
    }

    /**
     * 是否支持评论
     *
     * @return true, 支持评论
     * false, 不支持评论
     */
    public static boolean isSupportComment() {
        // Always true; no configuration is consulted.
        return true;
    }


    public static boolean isShowGameCommentPage() {
        return true;
    }


    public static String getAppid() {
        return ChannelConfig.config.getAppId();
    }

    public static String getOther(String key) {
        return ChannelConfig.config.getConfig(key);
    }

    /**
     * 获取渠道号，为空时返回"1"
     *
     * @return
     */
    public static String getSdkChannelId() {
        // TextUtils.isEmpty is true for both null and "", so either becomes "1". Any other value,
        // even whitespace, is returned unchanged.
        String channelId = ChannelConfig.getChannelId();
        if (TextUtils.isEmpty(channelId)) {
            channelId = "1";
        }
        return channelId;
    }


    public static void doSdkComment(Activity activity) {
        //跳转浏览器打开评论页
        try {
            // A missing handler for ACTION_VIEW, or any other Throwable, is only logged, so the
            // call returns normally.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.taptap.com/app/232891/review")));
        } catch (Throwable t) {
            Log.e("jumpBrowsable", "跳转浏览器异常" + t);
        }
    }

    /**
     * 获取h5游戏地址
     *
     * @return 出现异常时返回空字符串
     */
    public static String getH5GameUrl() {
        // Starts as "" so that a throwing call, including a ClassCastException from a non-String
        // result, leaves the empty string in place.
        String url = "";
        try {
            url = (String) PluginLoader.getInstance().callSdkMethod("getH5GameUrl");
        } catch (Throwable e) {
            LogUtil_Channel_Out.e("getH5GameUrl：" + e);
        }
        // callSdkMethod gives null on failure
        return url == null ? "" : url;
    }

    /**
     * 获取SDK当前用户的实名信息，出现异常时返回空的实名信息
     */
    public static K9GameRealNameParams getRealNameInfo() {
        // Starts from an empty instance. If callSdkMethod throws, or returns something that is not
        // a K9GameRealNameParams, the caller still gets realName false and age 0.
        K9GameRealNameParams info = new K9GameRealNameParams();
        try {
            info = (K9GameRealNameParams) PluginLoader.getInstance().callSdkMethod("getRealNameInfo");
        } catch (Throwable e) {
            LogUtil_Channel_Out.e("getRealNameInfo：" + e);
        }
        // callSdkMethod gives null on failure
        return info == null ? new K9GameRealNameParams() : info;
    }

    /**
     * 初始化
     *
     * @param callback SDK事件回调
     */
    public static void init(Activity activity, SdkEventCallback callback) {
        try {
            PluginLoader.getInstance().getSdk().init(activity, callback);
        } catch (Throwable e) {
            LogUtil_Channel_Out.e("init：" + e);
        }
    }

    /**
     * 登陆
     */
    public static void login() {
        try {
            PluginLoader.getInstance().getSdk().login();
        } catch (Throwable e) {
            LogUtil_Channel_Out.e("login：" + e);
        }

    }

    /**
     * 登出
     */
    public static void loginOut() {
        try {
            PluginLoader.getInstance().getSdk().loginOut();
        } catch (Throwable e) {
            LogUtil_Channel_Out.e("loginOut：" + e);
        }
    }

    /**
     * 隐藏悬浮窗
     */
    public static void hideFloatView() {
        try {
            // The class is resolved through the plugin's class loader on every call, and
            // getInstance is invoked statically with a null receiver. getDeclaredMethod finds only
            // methods declared on that class itself, not inherited ones.
            Class<?> aClass = PluginLoader.getInstance().getClassLoader().loadClass("com.k9gamesdk.plugin.KWSdk");
            Object obj = aClass.getDeclaredMethod("getInstance").invoke(null);
            Method hideFloatView = aClass.getDeclaredMethod("hideFloatView");
            hideFloatView.invoke(obj);
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("hideFloatView：" + t);
        }
    }

    /**
     * 监听activeResult回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            PluginLoader.getInstance().getSdk().onActivityResult(requestCode, resultCode, data);
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("onActivityResult：" + t);
        }
    }

    public static void onDestroy() {
        // The state is set to -11 before the plugin call, so it changes even when the plugin's
        // onDestroy fails.
        SdkStatus.state = -11;
        try {
            PluginLoader.getInstance().getSdk().onDestroy();
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("onDestroy：" + t);
        }
    }

    /**
     * 自定义事件统计
     *
     * @param eventName 事件名称
     * @param isSuccess 该事件的结果   成功 true   失败 false
     */
    public static void onEventReport(String eventName, boolean isSuccess) {
        try {
            Class<?> aClass = PluginLoader.getInstance().getClassLoader().loadClass("com.k9gamesdk.plugin.KWSdk");
            Object obj = aClass.getDeclaredMethod("getInstance").invoke(null);
            // The lookup needs the exact parameter types String and primitive boolean; invoke
            // unboxes the boxed isSuccess argument.
            Method reportEvent = aClass.getDeclaredMethod("eventReport", String.class, boolean.class);
            reportEvent.invoke(obj, eventName, isSuccess);
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("onEventReport：" + t);
        }
    }

    //上报创建角色事件
    public static void onEventReport_createRole() {
        // Sends this fixed event name with a false result, through the same reflective path as
        // onEventReport.
        onEventReport("crl", false);
    }

    public static void onPause() {
        try {
            PluginLoader.getInstance().getSdk().onPause();
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("onPause：" + t);
        }
    }

    public static void onReStart() {
        try {
            PluginLoader.getInstance().getSdk().onReStart();
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("onReStart：" + t);
        }
    }

    public static void onResume() {
        try {
            PluginLoader.getInstance().getSdk().onResume();
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("onReSume：" + t);
        }
    }

    public static void pay(K9GamePayParams obj) {
        try {
            // The params object is passed through as given. A failure is only logged, so the
            // caller cannot tell from this method whether the plugin accepted it.
            PluginLoader.getInstance().getSdk().pay(obj);
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("pay：" + t);
        }

    }

    public static void reportRoleInfo(K9GameRoleParams obj) {
        try {
            PluginLoader.getInstance().getSdk().reportRoleInfo(obj);
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("reportRoleInfo：" + t);
        }
    }

    /**
     * 调用SDK的退出提示页面接口
     */
    public static void showExitUI() {
        try {
            // Forwards to the plugin's exit method, and the log tag reads exit rather than
            // showExitUI.
            PluginLoader.getInstance().getSdk().exit();
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("exit：" + t);
        }
    }

    /**
     * 显示悬浮窗
     */
    public static void showFloatView() {
        try {
            // Same reflective lookup as hideFloatView, repeated on each call.
            Class<?> aClass = PluginLoader.getInstance().getClassLoader().loadClass("com.k9gamesdk.plugin.KWSdk");
            Object obj = aClass.getDeclaredMethod("getInstance").invoke(null);
            Method showFloatView = aClass.getDeclaredMethod("showFloatView");
            showFloatView.invoke(obj);
        } catch (Throwable t) {
            LogUtil_Channel_Out.e("showFloatView：" + t);
        }
    }


}
