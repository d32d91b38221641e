package com.k9.adsdk.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A rounded white outline, the frame of a progress bar out of a maximum.
 */
public class BarView extends View implements ProgressIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BarView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setMax(int max) {
        // only the frame is drawn, and it is the same for any maximum
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / 3f, top = (getHeight() - h) / 2, stroke = h / 8;
        rect.set(stroke, top, getWidth() - stroke, top + h);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
    }
}
