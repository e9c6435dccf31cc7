/*
 * Draws a rounded grey track with a rounded fill over it, whose width is the used share of the
 * allowance; each setter triggers a redraw.
 */
package com.braritor.wifiassistant.trafficstatistics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of used bytes (current) against the allowance (total): blue while within it, red once
 * used up. With no total the bar stays empty.
 */
public class TrafficProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double totalProgress;
    private double currentProgress;

    public TrafficProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalProgress(double totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        // The ratio is capped at 1, so overuse fills no further: 750 of 500 gives 1.5, drawn as 1
        // and red, while 250 of 500 gives 0.5, half the width in blue.
        double ratio = totalProgress > 0 ? Math.min(1, currentProgress / totalProgress) : 0;
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(ratio >= 1 ? 0xFFE53935 : 0xFF1E88E5);
        canvas.drawRoundRect(0, 0, (float) (getWidth() * ratio), getHeight(), radius, radius, paint);
    }
}
