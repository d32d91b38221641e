/*
 * Loads and shows one rewarded video through ATRewardVideoAd, with AdCache hooks marking cache
 * state. loadRewardVideo builds the ad for the tp_reward_id placement and attaches a listener that
 * turns load, play, close and reward events into K9AdManager calls, then loads. loadAd tags each
 * request with the manager's extraParam and a fresh channelCode. showAd plays a ready ad or
 * reports a failure.
 */
package com.k9.adsdk.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.k9.adsdk.base.AdCache;
import com.k9.adsdk.base.K9AdManager;
import com.k9.adsdk.util.FastClickChecker;
import com.k9.adsdk.util.LogUtil;
import com.k9.adsdk.util.StatusReporter;
import com.k9.adsdk.util.ToastUtil;
import com.k9.adsdk.out.K9AdInfo;

import java.util.HashMap;
import java.util.Map;

public class TopOnRewardVideoAd extends AdCache {
    private ATRewardVideoAd rewardVideoAd;

    public TopOnRewardVideoAd() {
        super("激励视频系列");
    }

    public void loadRewardVideo(Activity activity) {
        rewardVideoAd = new ATRewardVideoAd(activity, K9AdManager.getInstance().getConfig("tp_reward_id"));
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                onCacheSuccess();
                LogUtil.info("onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // No ATAdInfo exists on a load failure, so the report carries WHEN_LOAD with both
                // platform ids unset.
                onCacheEnd();
                LogUtil.debug("onRewardedVideoAdFailed：" + adError.getFullErrorInfo());
                K9AdInfo k9AdInfo = new K9AdInfo();
                k9AdInfo.setErrorCode(K9AdInfo.ErrorCode.WHEN_LOAD);
                K9AdManager.getInstance().onRewardShowFailed(k9AdInfo, adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                LogUtil.debug("ATAdInfo,Start：" + entity.toString());
                LogUtil.debug("ATAdInfo,Start,getEcpm：" + entity.getEcpm());
                LogUtil.debug("ATAdInfo,Start,getNetworkPlacementId：" + entity.getNetworkPlacementId());
                K9AdInfo k9AdInfo = new K9AdInfo();
                k9AdInfo.setAdPlatformId(entity.getNetworkFirmId());
                k9AdInfo.setPlatformPlacementId(entity.getNetworkPlacementId());
                K9AdManager.getInstance().onRewardShow(k9AdInfo);


            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                LogUtil.debug("onRewardedVideoAdPlayFailed：" + adError.getFullErrorInfo());
                K9AdInfo k9AdInfo = new K9AdInfo();
                // Playback failure uses WHEN_PLAY and includes both platform ids from the entity.
                k9AdInfo.setErrorCode(K9AdInfo.ErrorCode.WHEN_PLAY);
                k9AdInfo.setAdPlatformId(entity.getNetworkFirmId());
                k9AdInfo.setPlatformPlacementId(entity.getNetworkPlacementId());
                K9AdManager.getInstance().onRewardShowFailed(k9AdInfo, adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                K9AdManager.getInstance().onRewardClose();
            }

            @Override
            public void onReward(ATAdInfo entity) {
                LogUtil.info("ATAdInfo,onReward：" + entity.toString());
                LogUtil.info("ATAdInfo,onReward,getEcpm：" + entity.getEcpm());
                LogUtil.debug("ATAdInfo,onReward,getNetworkPlacementId：" + entity.getNetworkPlacementId());
                // The only place onRewardSuccess is sent; the close event arrives separately in
                // onRewardedVideoAdClosed.
                K9AdManager.getInstance().onRewardSuccess();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // Clicks are only logged and toasted, and the manager gets no click event.
                if (FastClickChecker.isFastClick()){
                    LogUtil.warn("被快速点击");
                    return;
                }
                LogUtil.info("激励视频点击");
                ToastUtil.showToast("激励视频点击");
            }
        });
        loadAd();
    }

    public void showAd(Activity activity) {
        // Cache state is ended on every show attempt, ready or not.
        onCacheEnd();
        // When rewardVideoAd is null (before loadRewardVideo or after release), nothing is shown
        // and no callback fires; only the log line below runs.
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isAdReady()) {
                rewardVideoAd.show(activity);

            } else {
                ToastUtil.showError("暂时没有广告，请稍后重试！");
                // The empty K9AdInfo gives errorCode 0 rather than WHEN_LOAD or WHEN_PLAY.
                K9AdInfo k9AdInfo = new K9AdInfo();
                K9AdManager.getInstance().onRewardShowFailed(k9AdInfo, "暂时没有广告，请稍后重试！");
            }
        }
        LogUtil.info("缓存的广告唯一标识:" + K9AdManager.getInstance().channelCode);
    }

    public void loadAd() {
        // Without extraParam no request is made; the problem is logged and sent to StatusReporter.
        if (K9AdManager.getInstance().extraParam==null){
            LogUtil.warn("激励视频无法缓存，角色id未知！");
            StatusReporter.report("激励视频无法缓存，角色id未知！");
            return;
        }
        if (startCache()) {
            if (rewardVideoAd != null) {
                // Every request gets a new id, extraParam + "_" + current millis: extraParam 1001
                // at 123456 ms gives 1001_123456. It is written to the manager first, so the map
                // below carries the same value that showAd later logs.
                K9AdManager.getInstance().channelCode = K9AdManager.getInstance().extraParam + "_" + System.currentTimeMillis();


                Map<String, Object> userDataMap = new HashMap<String, Object>();
                userDataMap.put("user_id", K9AdManager.getInstance().extraParam);
                userDataMap.put("user_custom_data", K9AdManager.getInstance().channelCode);

                LogUtil.info("激励视频透传的map为：" + userDataMap.toString());

                // Set before load so this request carries both ids.
                rewardVideoAd.setLocalExtra(userDataMap);
                rewardVideoAd.load();
            }
        }
    }

    /**
     * Drops only the ad reference; loadAd then sends no request and showAd only logs.
     */
    public void release() {
        rewardVideoAd = null;
    }

}
