/*
 * Carries ad event details from the banner and reward code to K9AdManager callbacks: an ErrorCode
 * value on failures, the network firm id and the network placement id. Unset fields keep Java
 * defaults, so the not-ready failure in TopOnRewardVideoAd reports errorCode 0, adPlatformId 0 and
 * a null placement id.
 */
package com.k9.adsdk.out;

public class K9AdInfo {
    /**
     * 错误信息：
     *  1、加载时错误 e.g. 广告无填充
     *  2、播放时错误 e.g.广告播放失败    (播放时的错误信息包含adPlatformId, platformPlacementId   )
     */
    private int errorCode;
    /**广告平台id*/
    private int adPlatformId;
    /** 平台广告位id */
    private String platformPlacementId;

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public int getErrorCode() {
        return errorCode;
    }


    public String getPlatformPlacementId() {
        return platformPlacementId;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPlatformPlacementId(String platformPlacementId) {
        this.platformPlacementId = platformPlacementId;
    }

    @Override
    public String toString() {
        return "K9AdInfo{" +
                "errorCode=" + errorCode +
                ", adPlatformId=" + adPlatformId +
                ", platformPlacementId='" + platformPlacementId + '\'' +
                '}';
    }

    /**
     * Values for errorCode; 0 means neither was set.
     */
    public interface ErrorCode{
        /** 广告加载时的错误*/
        public static final int WHEN_LOAD = 1;
        /** 广告播放时的错误*/
        public static final int WHEN_PLAY = 2;
    }
}
