package com.k9.adsdk.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A white circle, the frame of a progress out of a maximum.
 */
public class PieView extends View implements ProgressIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PieView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setMax(int max) {
        // only the frame is drawn, and it is the same for any maximum
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), stroke = size / 15f;
        rect.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawOval(rect, paint);
    }
}
