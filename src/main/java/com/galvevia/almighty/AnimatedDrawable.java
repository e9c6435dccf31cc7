package com.galvevia.almighty;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A Drawable drawn by frames. start() creates the subclass's animators (which start themselves)
 * and keeps them; stop() ends them and a later start() runs them again. Each frame is drawn in
 * the bounds' coordinates, from (0, 0) to (getDrawWidth(), getDrawHeight()).
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Animator> animators;

    public AnimatedDrawable() {
        paint.setColor(0xFF2196F3);
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract void drawFrame(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimators();

    public float getDrawWidth() {
        return getBounds().width();
    }

    public float getDrawHeight() {
        return getBounds().height();
    }

    public void invalidateFrame() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        drawFrame(canvas, paint);
        canvas.restore();
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = createAnimators();
            return;
        }
        for (Animator animator : animators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    public void stop() {
        if (animators == null) {
            return;
        }
        for (Animator animator : animators) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (Animator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
