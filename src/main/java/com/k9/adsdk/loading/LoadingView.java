/*
 * Spins only while attached: attaching posts a runnable that advances step, redraws and reposts
 * itself, and detaching cancels it. Each frame fades the spokes so the spoke at index step is
 * faintest and the one before it brightest.
 */
package com.k9.adsdk.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The spinner: twelve spokes, the brightest one turning one step per frame while on screen.
 */
public class LoadingView extends View implements AnimatedView {
    private static final int SPOKES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Integer division gives 83 ms, so a full turn of 12 frames takes 996 ms.
     */
    private long frameMillis = 1000 / SPOKES;
    private int step;
    private boolean running;
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % SPOKES;
            invalidate();
            if (running) postDelayed(this, frameMillis);
        }
    };

    public LoadingView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setAnimationSpeed(float scale) {
        // 1000 / SPOKES is already 83 before scale divides it, so scale 2 gives 41 ms, used from
        // the next posted frame.
        frameMillis = (long) (1000 / SPOKES / scale);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        postDelayed(nextFrame, frameMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setStrokeWidth(r / 6);
        for (int i = 0; i < SPOKES; i++) {
            // With step 3, spoke 3 gets alpha 21 (255/12) and spoke 2 gets 255.
            paint.setAlpha(255 * ((i - step + SPOKES) % SPOKES + 1) / SPOKES);
            canvas.save();
            // save and restore keep each spoke's 30-degree turn from adding up.
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - r * 0.5f, cx, cy - r * 0.9f, paint);
            canvas.restore();
        }
    }
}
