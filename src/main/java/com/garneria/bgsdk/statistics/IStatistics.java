package com.garneria.bgsdk.statistics;

import android.app.Activity;
import android.app.Application;

/**
 * 监听常见的事件方法
 */
public interface IStatistics {
    /**
     * 初始化统计工具
     *
     * @param application Application
     * @param key         统计key
     */
    void init(Application application, String key);

    /**
     * 启动的时候调
     */
    void onLaunch();

    /**
     * 跳转多个页面的时候 调
     *
     * @param activity 上下文
     */
    void onResume(Activity activity);

    /**
     * 跳转多个页面的时候 调
     *
     * @param activity 上下文
     */
    void onPause(Activity activity);

    /**
     * 登陆的时候调
     *
     * @param userId 用户名
     */
    void login(String userId);

    /**
     * 注册的时候调
     *
     * @param userId 用户名
     */
    void regist(String userId);

    /**
     * 支付的时候调
     *
     * @param orderId   订单id
     * @param price     订单价格
     * @param amountstr 订单价格字符串
     */
    void pay(String orderId, String price, String amountstr);

    /**
     * 销毁的时候调
     **/
    void destroy();

}
