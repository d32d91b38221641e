/*
 * Paints a rounded rectangle over the whole layout in onDraw, which runs before the children are
 * drawn, so they appear on top of it.
 */
package com.k9.adsdk.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * The loading box: a rounded rectangle of the base colour behind its children.
 */
public class BackgroundLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;

    public BackgroundLayout(Context context) {
        super(context);
        // Layouts skip onDraw by default, and without this no background is painted.
        setWillNotDraw(false);
        paint.setColor(LoadingUtil.DEFAULT_BASE_COLOR);
    }

    public void setBaseColor(int color) {
        paint.setColor(color);
        // invalidate repaints the box with the new colour.
        invalidate();
    }

    /** In dp. */
    public void setCornerRadius(float radius) {
        // Stored in pixels: 8dp at density 2.5 gives 20px.
        cornerRadius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
