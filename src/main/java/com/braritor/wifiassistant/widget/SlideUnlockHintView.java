/*
 * Draws the hint text centred, with a gradient shader whose grey-white-grey band is a quarter of
 * the width wide. Each animator frame moves the shader across the view. The animator is built but
 * not started in the constructor: resume() starts or resumes it, pause() halts it, and release()
 * cancels it and drops its listener.
 */
package com.braritor.wifiassistant.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.DensityUtils;

/**
 * The "slide right to unlock" hint: grey text with a bright band sweeping left to right.
 */
public class SlideUnlockHintView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Matrix matrix = new Matrix();
    public LinearGradient shine;
    public ValueAnimator animator;
    public float phase;
    public String text;

    public SlideUnlockHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = context.getString(R.string.slide_unlock_hint);
        paint.setTextSize(DensityUtils.spToPx(18));
        paint.setTextAlign(Paint.Align.CENTER);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band spans x from −w/4 to 0, and CLAMP paints grey outside it, so at phase 0 the
        // text is all grey. It is rebuilt on each size change to match the new width.
        shine = new LinearGradient(-w / 4f, 0, 0, 0, new int[]{Color.GRAY, Color.WHITE, Color.GRAY},
                null, Shader.TileMode.CLAMP);
        paint.setShader(shine);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shine != null) {
            // A shift of up to 1.25 × width carries the band from just left of the view until it
            // has fully passed the right edge. A width of 400 gives a shift of up to 500, which
            // puts the band at 400–500.
            matrix.setTranslate(phase * getWidth() * 1.25f, 0);
            shine.setLocalMatrix(matrix);
        }
        // ascent is negative, so subtracting the mean of descent and ascent puts the text's
        // vertical middle on the view's centre.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }

    public void resume() {
        // A paused animator resumes where it stopped, one that was never started or was cancelled
        // starts from 0, and a running one is left alone.
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void pause() {
        animator.pause();
    }

    public void release() {
        animator.cancel();
        animator.removeAllUpdateListeners();
    }
}
