/*
 * FrameLayout that holds the banner view. On construction it adds itself straight to the
 * WindowManager as a panel window, sized from the screen and placed by position. onCountdownEnd
 * removes it.
 */
package com.k9.adsdk.topon;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.k9.adsdk.base.CountdownCallback;
import com.k9.adsdk.loading.LoadingUtil;

public class TopOnBannerContainerView extends FrameLayout implements CountdownCallback {

    private WindowManager windowManager;

    public TopOnBannerContainerView(Context context, View bannerView, int position) {
        super(context);
        addToWindow(context, bannerView,position);

    }

    private void addToWindow(Context context, View bannerView, int position) {
        addView(bannerView);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
        // Uses the shorter screen side, so the width equals the portrait width even in landscape.
        int screenWidth = outSize.x < outSize.y ? outSize.x : outSize.y;
        params.width = screenWidth;
        // Height is the larger of 75dp and width/6.4 rounded. For a 1080 px width, 1080/6.4 =
        // 168.75 gives 169, so if 75dp is 225 px the height is 225.
        int final_height = LoadingUtil.dpToPx(75,context);
        int proportion_height = Math.round(screenWidth/6.4f);
        if (final_height>proportion_height){
            params.height = final_height;
        }else {
            params.height = proportion_height;
        }

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input stays with the activity window under the banner.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        switch (position){
            case 0:{//top
                params.gravity = Gravity.TOP;
                break;
            }

            case 1:{//center
                params.gravity = Gravity.CENTER;
                break;
            }

            case 2://bottom
            // Any position other than 0 or 1 falls back to the bottom.
            default:
                params.gravity = Gravity.BOTTOM;
                break;

        }

        windowManager.addView(this, params);
    }


    @Override
    public void onCountdownEnd() {
        // Removes synchronously; WindowManager throws for a view that is no longer attached, so
        // call this once per construction.
        if (windowManager!=null)windowManager.removeViewImmediate(this);
    }
}
