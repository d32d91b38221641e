package com.k9.adsdk.out;

/**
 * 广告平台回调事件
 */
public interface K9AdEvent {
}
