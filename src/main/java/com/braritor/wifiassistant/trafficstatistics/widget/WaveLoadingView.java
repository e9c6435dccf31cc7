/*
 * Clips the canvas to a centred circle and paints it light blue. It then fills the part below a
 * sine wave whose height follows current/total. The animator started in the constructor repeats
 * forever, changing phase and redrawing each frame until release() cancels it.
 */
package com.braritor.wifiassistant.trafficstatistics.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round gauge filled to current/total with a moving wave; release() stops the wave.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private double totalProgress;
    private double currentProgress;
    private float phase;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setTotalProgress(double totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void release() {
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = Math.min(width, height) / 2;
        double ratio = totalProgress > 0 ? Math.min(1, currentProgress / totalProgress) : 0;
        // This is the wave's centre line: ratio 0 puts it at the circle's bottom and ratio 1 at
        // its top. For example, height 200, radius 100 and ratio 0.25 give 100 + 100 − 50 = 150.
        float level = (float) (height / 2 + radius - 2 * radius * ratio);
        // save and restore keep the circular clip from reaching later drawing on this canvas.
        canvas.save();
        path.reset();
        path.addCircle(width / 2, height / 2, radius, Path.Direction.CW);
        canvas.clipPath(path);
        paint.setColor(0xFFBBDEFB);
        canvas.drawPaint(paint);
        path.reset();
        path.moveTo(0, height);
        // A point is taken every 4 px, and one full sine period spans the width. The amplitude is
        // 8% of the radius. As phase runs from 0 to 1 the wave shifts by exactly one period each
        // 2-second cycle, so the loop shows no jump.
        for (float x = 0; x <= width; x += 4) {
            path.lineTo(x, level + (float) Math.sin((x / width + phase) * 2 * Math.PI) * radius * 0.08f);
        }
        path.lineTo(width, height);
        path.close();
        paint.setColor(ratio >= 1 ? 0xFFE53935 : 0xFF1E88E5);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
