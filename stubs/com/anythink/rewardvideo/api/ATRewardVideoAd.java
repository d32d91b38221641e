// Stand-in for TopOn's ATRewardVideoAd. A load answers after ANSWER_DELAY_MILLIS on the main
// looper, as a network would: loaded when a placement id is set, failed when it is empty. A show
// of a loaded ad plays start, reward, end and close.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * show ignores its activity and plays no video. The four callbacks come together in one
 * main-looper turn, and ready is cleared, so another show fails with code 4001 until the next load
 * answers.
 */
public class ATRewardVideoAd {
    public static final long ANSWER_DELAY_MILLIS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onRewardedVideoAdFailed(new AdError("3001", "placement id is empty"));
                    return;
                }
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        }, ANSWER_DELAY_MILLIS);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId, localExtra);
        if (!ready) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready"), info);
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdPlayStart(info);
                listener.onReward(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
