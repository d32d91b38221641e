package com.k9.adsdk.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Progress as a pie slice growing clockwise from the top inside a white circle.
 */
public class PieView extends View implements ProgressIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public PieView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 15f;
        rect.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawOval(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(rect, -90, max > 0 ? 360f * progress / max : 0, true, paint);
    }
}
