package com.k9.adsdk.out;

/**
 * Game-side callbacks registered through K9AdSdk.init. In onRewardAdShowFalied, errorCode is
 * WHEN_LOAD for load failures and WHEN_PLAY for play failures. It is 0 when no ad was ready at
 * show time; that info also has no platform fields. Grant rewards only in onRewardAdShowSuccess.
 */
public interface AdEventCallback {
    /*-----------登录相关-----------*/

    /**
     * 登录成功
     *
     * @param loginResult
     */
    void onLoginSuccess(LoginResult loginResult);

    /**
     * 登录失败
     *
     * @param msg
     */
    void onLoginFalied(String msg);

    /**
     * 退出登录
     */
    void onLogOut();

    /*-----------支付相关-----------*/

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付失败
     *
     * @param msg
     */
    void onPayFailure(String msg);

    /*-----------其他功能相关-----------*/

    /**
     * 退出游戏
     */
    void onExit();
    /*-----------banner相关-----------*/

    /**
     * 展示banner成功
     * @param k9AdInfo
     */
    void onBannerAdShow(K9AdInfo k9AdInfo);

    /**
     * banner展示失败
     * @param msg
     */
    void onBannerAdShowFalied(String msg);

    /**
     * banner点击
     */
    void onBannerAdClicked();

    /**
     * banner关闭
     */
    void onBannerAdClose();

    /**
     * 展示banne时并没有直接banner本身关闭，而是由于系统原因关闭
     */
    void onBannerAdCloseBySystem();

    /*-----------插屏相关-----------*/

    /**
     * 插屏显示
     */
    void onInteractionAdShow(K9AdInfo k9AdInfo);

    /**
     * 插屏关闭
     */
    void onInteractionAdClose();


    /*-----------激励视频相关-----------*/

    /**
     * 展示激励成功
     * @param k9AdInfo
     */
    void onRewardAdShow(K9AdInfo k9AdInfo);

    /**
     * 激励展示失败
     * @param msg
     */
    void onRewardAdShowFalied(K9AdInfo k9AdInfo, String msg);


    /**
     * 激励播放完成，真正的成功回调  （实际应用中需要等到该回调才执行的操作需要放在该回调中执行）
     * @param object
     */
    void onRewardAdShowSuccess(Object object);

    /**
     * 激励关闭
     */
    void onRewardAdClose();



}
