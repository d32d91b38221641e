/*
 * Static entry point with no state of its own. It forwards login, pay, ad and lifecycle calls to
 * the K9AdManager singleton, and float view, role, event and package id calls to K9GameSdk. It
 * also builds the SDK loading dialog.
 */
package com.k9.adsdk.out;

import android.app.Activity;
import android.app.Application;

import com.k9.adsdk.base.K9AdManager;
import com.k9.adsdk.util.LoadingDialogHelper;
import com.k9.adsdk.loading.DefaultLoadingDialog;
import com.garneria.gamesdk.out.K9GameSdk;

import java.util.HashMap;
import java.util.Map;

public final class K9AdSdk {
    private K9AdSdk() {
    }

    /**
     * 初始化
     *
     * @param activity
     */
    public static void init(Activity activity, AdEventCallback adEventCallback) {
        K9AdManager.getInstance().init(activity, adEventCallback);
    }

    /**
     * 登录
     */
    public static void login() {
        K9AdManager.getInstance().login();
    }

    /**
     * 注销
     */
    public static void loginOut() {
        K9AdManager.getInstance().logout();
    }

    /**
     * 支付
     */
    public static void pay(K9AdGamePayParams k9GamePayParams) {
        K9AdManager.getInstance().pay(k9GamePayParams);
    }

    /**
     * 退出游戏界面
     */
    public static void showExitAd() {
        K9AdManager.getInstance().showExitUI();
    }

    /**
     * 显示激励广告
     */
    public static void showRewardAd(Object rewardObject) {
        // Delegates entirely to K9AdManager.setRewardObject with the given object.
        K9AdManager.getInstance().setRewardObject(rewardObject);
    }

    /**
     * 悬浮窗-显示
     */
    public static void showFloatView() {
        K9GameSdk.showFloatView();
    }

    /**
     * 悬浮窗-隐藏
     */
    public static void hideFloatView() {
        K9GameSdk.hideFloatView();
    }

    /**
     * 子游戏数据上报
     *
     * @param k9GameRoleParams
     */
    public static void reportRoleInfo(K9AdGameRoleParams k9GameRoleParams) {
        K9GameSdk.reportRoleInfo(k9GameRoleParams);
    }

    public static void onEventReport(String eventId, boolean isL2S) {
        K9GameSdk.onEventReport(eventId, isL2S);
    }

    public static void onApplicationOnCreate(Application app) {
        K9GameSdk.onApplicationOnCreate(app);
        K9AdManager.getInstance().initSdk(app);

    }

    /**
     * Shows a DefaultLoadingDialog in the default spinning style; it cannot be cancelled by the
     * back key, so keep the returned ILoading for closeSdkLoadingDlg.
     */
    public static ILoading showSdkLoadingDlg(Activity mContext) {
        DefaultLoadingDialog dialog = new DefaultLoadingDialog(mContext);
        dialog.show();
        return dialog;
    }

    public static void closeSdkLoadingDlg(ILoading dialog) {
        LoadingDialogHelper.dismiss(dialog);
    }

    public static void onResume() {
        K9AdManager.getInstance().onResume();
    }

    public static void onRestart() {
        K9AdManager.getInstance().onRestart();
    }

    public static void onPause() {
        K9AdManager.getInstance().onPause();
    }

    public static void onDestroy() {
        K9AdManager.getInstance().onDestroy();
    }

    public static void closeBannerAd() {
        K9AdManager.getInstance().closeBanner();
    }

    public static void preCacheRewarAd() {
        K9AdManager.getInstance().preCacheRewardAd();
    }

    /**
     * TopOnRewardVideoAd.loadAd rebuilds the manager's channelCode field as extraParam, an
     * underscore and the load time in milliseconds on each reward load.
     */
    public static String getCacheRewardAdUniqueId() {
        return K9AdManager.getInstance().getChannelCode();
    }

    /**
     * TopOnRewardVideoAd.loadAd skips caching while the manager's extraParam field is null.
     */
    public static void setCacheRewardAdInfo(String info) {
        K9AdManager.getInstance().setExtraParam(info);
    }

    public static void showInteractionAd() {
        K9AdManager.getInstance().showInteractionAd();
    }

    public static void showBannerAd(int position) {
        K9AdManager.getInstance().showBanner(position);
    }

    /**
     * @return true 隐藏加群
     */
    public static boolean isHideJoinQqGroupButton() {
        // True only for two fixed package ids, and both ids are also in the isHideScorePage list.
        String cpChannelId = K9AdSdk.getPkgId();
        return "154727".equals(cpChannelId) || "154728".equals(cpChannelId);
    }


    /**
     * @return true 不显示积分界面
     */
    public static boolean isHideScorePage() {
        // The two ids from isHideJoinQqGroupButton plus two more; any other id, or null, gives
        // false.
        String cpChannelId = K9AdSdk.getPkgId();
        return "154727".equals(cpChannelId) || "154728".equals(cpChannelId) || "154729".equals(cpChannelId)
                || "154731".equals(cpChannelId);
    }


    /**
     * Builds a new map on every call. sdkPkgId comes from K9GameSdk's cpChannelId value and
     * sdkPkgSubId from its SDK channel id; HashMap stores either as null if returned so.
     */
    public static Map<String, String> getSdkConfigData() {
        String cpid = K9GameSdk.getOther("cpChannelId");    //cpid
        String sdkPkgSubId = K9GameSdk.getSdkChannelId();                //sdkPkgSubId
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("sdkPkgId", cpid);
        datas.put("sdkPkgSubId", sdkPkgSubId);
        return datas;
    }

    /**
     * Both hide checks compare against this K9GameSdk.getAppid value.
     */
    public static String getPkgId() {
        return K9GameSdk.getAppid();
    }
}
