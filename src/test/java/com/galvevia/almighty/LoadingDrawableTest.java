/*
 * Robolectric test of LoadingDrawable's animation, with Choreographer paused so frames only come
 * as the test moves the main looper clock 16 ms at a time. After start() it checks the animated
 * fields mid-cycle. It then draws one frame into FrameCanvas, which records drawArc and drawCircle
 * calls instead of painting, and compares them with those fields. Finally, stop() must freeze the
 * fields and the invalidations, and a second start() must animate again.
 */
package com.galvevia.almighty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingDrawableTest {

    /** Keeps the arcs' sweeps and the dot's centre and radius that a frame draws. */
    static class FrameCanvas extends Canvas {
        /**
         * Only each drawArc's start angle is kept; the oval and the sweep angle are dropped. So
         * the checks below test where the arcs start, not how far they sweep.
         */
        final List<Float> arcStarts = new ArrayList<>();
        /**
         * Each entry is {cx, cy, radius, alpha}, with the paint's alpha widened to float.
         */
        final List<float[]> circles = new ArrayList<>();

        FrameCanvas() {
            // The 110 by 110 bitmap matches the bounds the test gives the drawable.
            super(Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawArc(@NonNull RectF oval, float startAngle, float sweepAngle, boolean useCenter, @NonNull Paint paint) {
            // There is no call to super, so nothing is painted and the canvas only records.
            arcStarts.add(startAngle);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, @NonNull Paint paint) {
            circles.add(new float[]{cx, cy, radius, paint.getAlpha()});
        }
    }

    /** Moves the clock one 16 ms frame at a time, so each vsync runs the animators. */
    private static void advanceFrames(int frames) {
        for (int i = 0; i < frames; i++) {
            // Each call moves the main looper clock 16 ms and runs what falls due in that time, so
            // n calls add n × 16 ms. For example, 10 calls add 160 ms.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void startAnimatesAndDrawsFrameThenStopEndsAnimators() {
        // Frames come only as the test moves the clock (by default Robolectric runs an animation
        // to its end at the first idle).
        ShadowChoreographer.setPaused(true);
        LoadingDrawable drawable = new LoadingDrawable();
        drawable.setBounds(0, 0, 110, 110);
        // A one-element array is used because the anonymous callback must count, yet it can only
        // capture effectively final locals.
        int[] invalidations = {0};
        Drawable.Callback callback = new Drawable.Callback() {
            @Override
            public void invalidateDrawable(@NonNull Drawable who) {
                invalidations[0]++;
            }

            @Override
            public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            }
        };
        // Drawable.invalidateSelf reports to this callback. Without one, the invalidation counts
        // checked below would stay at 0.
        drawable.setCallback(callback);

        drawable.start();
        assertTrue(drawable.isRunning());
        // The count is taken after start(), so the later check sees only invalidations caused by
        // the frames.
        int started = invalidations[0];
        // About a quarter of the 650 ms cycle: the dot is on its way from the right edge (100) to the
        // centre (55) and fading, and the wedges have swung apart.
        advanceFrames(10);
        // 55 is the centre of the 110 px bounds, and 100 is 110 minus the dot's 10 px radius
        // asserted below. So after 160 ms the dot must be somewhere between those two.
        assertTrue(drawable.circleX < 100 && drawable.circleX > 55);
        assertTrue(drawable.alpha < 255 && drawable.alpha > 122);
        // The two rotations move in opposite directions: the first turns positive and the second
        // negative.
        assertTrue(drawable.firstRotation > 0 && drawable.secondRotation < 0);
        assertTrue(invalidations[0] > started);

        FrameCanvas canvas = new FrameCanvas();
        drawable.draw(canvas);
        assertEquals(2, canvas.arcStarts.size());
        // The start angles stay 0 and 90 even though firstRotation is non-zero by now. So the
        // rotations do not reach drawArc through its start angle.
        assertEquals(0f, canvas.arcStarts.get(0), 0f);
        assertEquals(90f, canvas.arcStarts.get(1), 0f);
        assertEquals(1, canvas.circles.size());
        float[] dot = canvas.circles.get(0);
        assertEquals(drawable.circleX, dot[0], 0f);
        // The dot is drawn on the vertical centre line, y = 55, with radius 10.
        assertEquals(55f, dot[1], 0f);
        assertEquals(10f, dot[2], 0f);
        // The paint alpha must equal the animated alpha field, cast back from the float that
        // FrameCanvas keeps.
        assertEquals(drawable.alpha, (int) dot[3]);

        drawable.stop();
        assertFalse(drawable.isRunning());
        float stoppedX = drawable.circleX;
        int count = invalidations[0];
        // 40 frames add 640 ms, nearly a whole 650 ms cycle. After stop(), neither circleX nor the
        // invalidation count may change during that time.
        advanceFrames(40);
        assertEquals(stoppedX, drawable.circleX, 0f);
        assertEquals(count, invalidations[0]);

        // A second start runs the same animators again.
        drawable.start();
        assertTrue(drawable.isRunning());
        // Five frames, 80 ms, are enough to see new invalidations from the restarted animators.
        advanceFrames(5);
        assertTrue(invalidations[0] > count);
        drawable.stop();
    }
}
