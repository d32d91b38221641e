/*
 * Plugs one banner and one reward video into K9AdManager through AdAdapter. init lazily creates
 * the reward ad and starts its load, onResume reloads it and showRewardAd plays it. show lazily
 * creates the banner. onDestroy releases both, so a later init or show builds fresh objects.
 */
package com.k9.adsdk.topon;

import android.app.Activity;
import android.text.TextUtils;

import com.k9.adsdk.ad.BannerAd;
import com.k9.adsdk.base.AdAdapter;
import com.k9.adsdk.base.K9AdManager;
import com.k9.adsdk.util.ToastUtil;

/**
 * Call init before showRewardAd. showRewardAd dereferences rewardAd without a null check.
 */
public class TopOnAdController implements AdAdapter {
    private BannerAd bannerAd;
    private TopOnRewardVideoAd rewardAd;

    @Override
    public void close() {
        if (bannerAd != null) {
            bannerAd.close();
        }
    }

    @Override
    public void showRewardAd(Activity activity) {
        rewardAd.showAd(activity);
    }

    @Override
    public void show(Activity activity, int position) {
        // TextUtils.isEmpty also catches a null config value, so a missing banner id stops here
        // with an error toast.
        if (TextUtils.isEmpty(K9AdManager.getInstance().getConfig("tp_banner_id"))){
            ToastUtil.showError("暂不支持banner广告！！！");
            return;
        }
        if (bannerAd == null) {
            bannerAd = new TopOnBannerAd();
        }
        bannerAd.show(activity, position);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        reloadRewardAd(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (rewardAd != null) {
            rewardAd.release();
        }
        // Cleared after release so the next init creates a new TopOnRewardVideoAd.
        rewardAd = null;
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

    }

    @Override
    public void reloadRewardAd(Activity activity) {
        // Null before init and after onDestroy, which makes resume reloads a no-op then.
        if (rewardAd != null) {
            rewardAd.loadAd();
        }
    }

    @Override
    public void hide(Activity activity) {
        ToastUtil.showError("暂不支持插屏广告！！！");
    }

    @Override
    public void init(Activity activity) {
        if (rewardAd == null) {
            rewardAd = new TopOnRewardVideoAd();
        }
        rewardAd.loadRewardVideo(activity);

    }
}
