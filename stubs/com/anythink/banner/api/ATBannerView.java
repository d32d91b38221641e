// Stand-in for TopOn's ATBannerView. loadAd answers after ANSWER_DELAY_MILLIS on the main looper,
// as a network would: with a placement id the banner loads and shows, without one it fails.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * The banner that loads is only a dark grey background with no ad in it. A second loadAd before
 * the answer cancels the first, so only one answer comes.
 */
public class ATBannerView extends FrameLayout {
    public static final long ANSWER_DELAY_MILLIS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerExListener listener;
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(placementId)) {
                listener.onBannerFailed(new AdError("3001", "placement id is empty"));
                return;
            }
            setBackgroundColor(Color.DKGRAY);
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo(placementId, null));
        }
    };

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.removeCallbacks(answer);
        handler.postDelayed(answer, ANSWER_DELAY_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacks(answer);
    }
}
