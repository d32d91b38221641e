/*
 * Forwards analytics events to a shared static list of IStatistics trackers. The public init
 * clears that list and reads ChannelConfig.config.map. It then adds the trackers for the chosen
 * channel id, or for all channels when ALL is given, and initialises each one it added. login,
 * regist, pay, onLaunch, onResume, onPause and destroy just loop over the same list. If they are
 * called before init, or after an init that stopped on a missing map, they do nothing.
 */
package com.garneria.bgsdk.statistics;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.garneria.analytics.BaiduTracker;
import com.garneria.analytics.ChannelTracker;
import com.garneria.analytics.GdtTracker;
import com.garneria.analytics.KuaishouSdk;
import com.garneria.analytics.ToutiaoSdk;
import com.garneria.analytics.UcSdk;
import com.garneria.data.ChannelConfig;
import com.garneria.common.utils.CLU;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 统计 聚合第三方
 */
public final class ThridStatisticsManager {
    public static final String TAG = "ThridStatisticsManager";
    /**
     * 头条
     */
    public static final int TOU_TIAO = 8;
    /**
     * 快手统计
     */
    public static final int KUAI_SHOU = 19;
    /**
     * 广点通
     */
    public static final int GDT = 17;
    /**
     * uc
     */
    public static final int UC = 12;
    /**
     * 百度
     */
    public static final int BAI_DU = 7;
    /**
     * 微信
     */
    public static final int WX = 23;

    /**
     * 所有统计工具
     */
    public static final int ALL = 0;

    public static boolean isRegistDayPay;
    /**
     * 具体的统计工具集合
     */
    public static List<IStatistics> list = new ArrayList<>();

    private ThridStatisticsManager() {

    }

    /**
     * 添加 所有第三方统计
     *
     * @param map map
     */
    private static void addAll(Map<String, String> map) {
        // Each tracker is added only if both of its config values exist. They are added in this
        // order, which is also the order in which every later event reaches them, so ALL can end
        // up with anywhere from zero to five trackers.
        addImpl(map, "jrttAppId", "jrttAppName", new ToutiaoSdk());
        addImpl(map, "kuaishouAppId", "kuaishouAppName", new KuaishouSdk());
        addImpl(map, "gdtAppId", "gdtAppSecret", new GdtTracker());
        addImpl(map, "ucAppId", "ucAppName", new UcSdk());
        addImpl(map, "baiduAppId", "baiduAppSecret", new BaiduTracker());
    }

    /**
     * 添加 具体的统计工具
     *
     * @param map    map
     * @param idKey  配置中 id 的 key
     * @param key    配置中第二个值的 key
     * @param tracker 具体的统计工具
     */
    private static void addImpl(Map<String, String> map, String idKey, String key, ChannelTracker tracker) {
        // Both values must be non-null and non-empty. For example, a map with gdtAppId set but no
        // gdtAppSecret leaves GdtTracker out, and its events are then silently skipped.
        String value1 = map.get(idKey);
        String value2 = map.get(key);
        if (!TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
            //获取第三方
            IStatistics iStatistics = tracker.create(value1, value2);
            list.add(iStatistics);
        }
    }

    /**
     * 初始化统计工具
     *
     * @param application Application
     * @param channel     要初始化的统计工具的 id
     * @param key         统计key
     */
    public static void init(Application application, int channel, String key) {
        //先清空 list
        if (list.size() > 0) {
            // Clearing first stops a repeated init from registering the same tracker twice, which
            // would double every login, pay and lifecycle event; it also means a re-init that
            // fails on the map leaves no trackers at all.
            list.clear();
        }
        Map<String, String> map = ChannelConfig.config.map;
        // With no config map, init returns before any tracker is added or initialised, so every
        // later event call loops over an empty list.
        if (map == null) {
            CLU.w(TAG, "map can not be null ");
            return;
        }
        // The channel id picks a single tracker: WX falls through to the GDT keys and tracker, ALL
        // adds every configured one, and any other number, say 3, hits default and leaves the list
        // empty.
        switch (channel) {
            case ALL:
                addAll(map);
                break;
            case TOU_TIAO:
                //今日头条
                addImpl(map, "jrttAppId", "jrttAppName", new ToutiaoSdk());
                break;
            case KUAI_SHOU:
                //快手
                addImpl(map, "kuaishouAppId", "kuaishouAppName", new KuaishouSdk());
                break;
            case GDT:
            case WX:
                //广点通
                addImpl(map, "gdtAppId", "gdtAppSecret", new GdtTracker());
                break;
            case UC:
                //uc 统计
                addImpl(map, "ucAppId", "ucAppName", new UcSdk());
                break;
            case BAI_DU:
                //百度统计
                addImpl(map, "baiduAppId", "baiduAppSecret", new BaiduTracker());
                break;
            default:
                break;
        }
        // Trackers are initialised only after the list is fully built, and every one of them
        // receives the same key whichever channel was chosen.
        init(application, key);
    }

    /**
     * 登陆的时候调
     *
     * @param userId 用户名
     */
    public static void login(String userId) {
        // Each event method passes its arguments unchanged to every registered tracker in list
        // order; an exception thrown by one tracker leaves the loop, so the trackers after it miss
        // that event.
        CLU.d(TAG, "login: ");
        for (IStatistics statistics :
                list) {
            statistics.login(userId);
        }
    }

    /**
     * 注册的时候调
     *
     * @param userId 用户名
     */
    public static void regist(String userId) {
        CLU.d(TAG, "regist: ");
        for (IStatistics statistics :
                list) {
            statistics.regist(userId);
        }
    }

    /**
     * 支付的时候调
     *
     * @param orderId    订单id
     * @param price      订单价格
     * @param amountstr 订单价格字符串
     */
    public static void pay(String orderId, String price, String amountstr) {
        CLU.d(TAG, "pay: ");
        for (IStatistics statistics :
                list) {
            statistics.pay(orderId, price, amountstr);
        }
    }

    /**
     * 销毁的时候调
     **/
    public static void destroy() {
        CLU.d(TAG, "destroy: ");
        for (IStatistics statistics :
                list) {
            statistics.destroy();
        }
    }

    /**
     * 生命周期 监听
     */
    public static void onLaunch() {
        // The list itself is logged, so the output shows which trackers init registered.
        CLU.d(TAG, "onLaunch: " + list);
        for (IStatistics statistics :
                list) {
            statistics.onLaunch();
        }
    }

    /**
     * 生命周期 监听
     *
     * @param activity 上下文
     */
    public static void onResume(Activity activity) {
        CLU.d(TAG, "onResume: ");
        for (IStatistics statistics :
                list) {
            statistics.onResume(activity);
        }
    }

    /**
     * 生命周期 监听
     *
     * @param activity 上下文
     */
    public static void onPause(Activity activity) {
        CLU.d(TAG, "onPause: ");
        for (IStatistics statistics :
                list) {
            statistics.onPause(activity);
        }
    }

    /**
     * 初始化统计工具
     *
     * @param application Application
     * @param key         统计key
     */
    private static void init(Application application, String key) {
        // Reached only from the public init, once the list has been rebuilt for the chosen
        // channel.
        CLU.d(TAG, "init: ");
        for (IStatistics statistics :
                list) {
            statistics.init(application, key);
        }
    }

}
