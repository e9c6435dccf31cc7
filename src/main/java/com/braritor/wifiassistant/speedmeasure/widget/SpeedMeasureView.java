/*
 * Draws an animated speedometer in a fixed square: an outer ring, a 300° track with eleven speed
 * labels, a progress arc and a triangular needle. setSpeed turns a speed into an angle through
 * getSweepAngle's piecewise scale and animates sweepAngle toward it with a bounce. Each animation
 * frame stores the new value and invalidates the view. onDraw then paints a newly built background
 * bitmap, the progress arc sweeping sweepAngle degrees from 120°, and the needle bitmap rotated by
 * the same angle about the centre, so the arc's end and the needle tip move together. init must
 * run before any drawing because it fills every size and paint.
 */
package com.braritor.wifiassistant.speedmeasure.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.DensityUtils;

public class SpeedMeasureView extends View {

    public int arcRadius;
    public int centerDotRadius;
    public float centerX;
    public float centerY;
    public Context context;
    public Paint pivotPaint;
    public Paint progressPaint;
    /**
     * Degrees swept clockwise from the track's 120° start, shared by drawProgressArc and
     * drawRotatedBitmap. updateSweepAngle and reset write it, and setSpeed uses it as the
     * animation's start value.
     */
    public float sweepAngle = 0;
    public double speed;
    public Path needlePath;
    public int pivotRadius;

    /**
     * One label per 30° step from 120° to 420°, and the values are exactly the breakpoints of
     * getSweepAngle. For example, "5" sits at 120° + 150°, and speed 5 maps to 150°, so changing a
     * label means changing the mapping too.
     */
    public static final String[] speedLabels = {"0", "0.25", "0.5", "1", "2", "5", "10", "20", "40", "60", "100"};

    public int ringRadius;
    public int bitmapHeight;
    public int innerDotRadius;
    public Paint textPaint;
    public int textPadding;
    public int textSize;
    public int smallStrokeWidth;
    public int trackStrokeWidth;
    public int needleLength;
    public Paint centerPaint;
    public int bitmapWidth;
    public Paint trackPaint;
    public Paint innerDotPaint;
    public Paint ringPaint;
    /**
     * The current sweep animation, kept so that cancelAnimation can stop it before a new one
     * starts.
     */
    public ValueAnimator animator;

    public SpeedMeasureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedMeasureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    public final void init() {
        // All sizes are converted from dp to pixels once, here. The 284 dp square holds the 140 dp
        // ring plus half of its 4 dp stroke, which reaches exactly 142 dp from the centre to each
        // edge.
        bitmapWidth = bitmapHeight =DensityUtils.dpToPx(284);
        centerX = centerY = bitmapWidth / 2f;

        ringRadius = DensityUtils.dpToPx(140);
        // The 110 dp arc with a 17 dp stroke covers 101.5 to 118.5 dp from the centre, well inside
        // the ring.
        arcRadius = DensityUtils.dpToPx(110);
        trackStrokeWidth = DensityUtils.dpToPx(17);
        textSize = DensityUtils.spToPx(13);
        textPadding = DensityUtils.dpToPx(6);
        smallStrokeWidth = DensityUtils.dpToPx(4);
        pivotRadius = DensityUtils.dpToPx(20);
        needleLength = DensityUtils.dpToPx(60);
        centerDotRadius = DensityUtils.dpToPx(35);
        innerDotRadius = DensityUtils.dpToPx(27.5f);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(smallStrokeWidth);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.speed_ring_color));

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.speed_track_color));

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.speed_center_color));

        innerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerDotPaint.setStyle(Paint.Style.FILL);
        innerDotPaint.setColor(ContextCompat.getColor(context, R.color.speed_center_color));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(ContextCompat.getColor(context, R.color.speed_track_color));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.white));
        // The progress paint has the same stroke width as the track, so the progress arc exactly
        // covers the swept part of the track.
        progressPaint.setStrokeWidth(trackStrokeWidth);

        pivotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pivotPaint.setColor(ContextCompat.getColor(context, R.color.white));
        pivotPaint.setStyle(Paint.Style.FILL);

        // A single path reused by drawNeedle, which resets it on every call.
        needlePath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is rebuilt into a new bitmap on every draw. The progress arc and then the
        // rotated needle are painted over it in that order, which keeps the needle above the arc.
        canvas.drawBitmap(createBackgroundBitmap(), 0, 0, null);
        drawProgressArc(canvas);
        drawRotatedBitmap(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored; the view always takes the 284 dp square, so
        // centerX and centerY stay at its middle.
        setMeasuredDimension(bitmapWidth, bitmapHeight);
    }

    public void reset() {
        // setSpeed(0) starts an animation from the current angle toward 0, and the two fields are
        // then zeroed directly.
        setSpeed(0);
        sweepAngle = 0;
        speed = 0;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        cancelAnimation();
        // getSweepAngle reads the speed field, which is why speed is assigned first. The animation
        // starts from the current sweepAngle rather than from 0, so a new speed arriving
        // mid-animation continues from where the needle already is.
        animator = ValueAnimator.ofFloat(sweepAngle, getSweepAngle());
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(this::updateSweepAngle);
        animator.start();
    }

    public final void drawProgressArc(Canvas canvas) {
        RectF rectF = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Android arc angles run clockwise from 3 o'clock, so 120° is at the lower left. The arc
        // grows clockwise by sweepAngle and reaches the end of the track at 300.
        canvas.drawArc(rectF, 120, sweepAngle, false, progressPaint);
    }

    public final void drawRotatedBitmap(Canvas canvas) {
        Matrix matrix = new Matrix();
        // The needle bitmap is drawn pointing at 120°, its zero position. Rotating the whole
        // bitmap by sweepAngle about the centre aims it at the arc's end: speed 5 gives 150°,
        // which points it at 270°, straight up.
        matrix.setRotate(sweepAngle, centerX, centerY);
        canvas.drawBitmap(createNeedleBitmap(), matrix, null);
    }

    public final void drawNeedle(Canvas canvas) {
        // The tip lies needleLength from the centre along 120°. The two base corners sit on the
        // pivot circle at 145° and 100°, so the triangle's base chord lies inside the pivot disc
        // drawn just before it.
        float needlePointX = (float) (centerX + needleLength * Math.cos(Math.toRadians(120)));
        float needlePointY = (float) (centerY + needleLength * Math.sin(Math.toRadians(120)));

        float pivotPointX1 = (float) (centerX + pivotRadius * Math.cos(Math.toRadians(145)));
        float pivotPointX2 = (float) (centerX + pivotRadius * Math.cos(Math.toRadians(100)));

        float pivotPointY1 = (float) (centerY + pivotRadius * Math.sin(Math.toRadians(145)));
        float pivotPointY2 = (float) (centerY + pivotRadius * Math.sin(Math.toRadians(100)));

        // Clearing the path first stops the earlier triangle from piling up on the new one.
        needlePath.reset();
        needlePath.moveTo(needlePointX, needlePointY);
        needlePath.lineTo(pivotPointX1, pivotPointY1);
        needlePath.lineTo(pivotPointX2, pivotPointY2);
        needlePath.close();

        canvas.drawPath(needlePath, pivotPaint);
    }

    private void updateSweepAngle(ValueAnimator animation) {
        // Runs on every animation frame; invalidate schedules onDraw, which reads the new angle
        // for both the arc and the needle.
        sweepAngle = (float) animation.getAnimatedValue();
        invalidate();
    }

    public final void drawLabels(Canvas canvas) {
        // angle is advanced by 30 before each use, so the eleven labels land at 120°, 150° and so
        // on up to 420°, matching the track. For cos and sin, 390 and 420 point the same way as 30
        // and 60.
        int angle = 90;
        for (String speedLabel : speedLabels) {
            angle += 30;
            if (angle == 90) {
                continue;
            }
            // Text bounds are measured from the baseline, so their top is negative. x and y use
            // separate radii, reduced by the text width and height respectively, which pulls each
            // label inside the track's inner edge by the padding plus its own size.
            Rect textBound = new Rect();
            textPaint.getTextBounds(speedLabel, 0, speedLabel.length(), textBound);
            final float dotX;
            final float dotY;
            // drawText places the left end of the baseline, so each group of angles shifts the
            // anchor differently. Labels on the left subtract their width so they end near the
            // point, and 270 centres the text horizontally. Subtracting exactCenterY, which is
            // negative for text above the baseline, moves the baseline down by about half the
            // height and centres the label vertically.
            switch (angle) {
                case 120:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX - textBound.width(), dotY + textBound.height(), textPaint);
                    break;
                case 150:
                case 180:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX - textBound.width(), dotY - textBound.exactCenterY(), textPaint);
                    break;
                case 210:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX - textBound.width() - textPadding, dotY - textBound.exactCenterY(), textPaint);
                    break;
                case 240:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX - textBound.width(), dotY, textPaint);
                    break;
                case 270:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX - textBound.exactCenterX(), dotY, textPaint);
                    break;
                case 300:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX, dotY, textPaint);
                    break;
                case 330:
                case 360:
                case 390:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX, dotY - textBound.exactCenterY(), textPaint);
                    break;
                case 420:
                    dotX = (float) (centerX + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.width()) * Math.cos(Math.toRadians(angle)));
                    dotY = (float) (centerY + (arcRadius - trackStrokeWidth / 2f - textPadding - textBound.height()) * Math.sin(Math.toRadians(angle)));
                    canvas.drawText(speedLabel, dotX, dotY + textBound.height(), textPaint);
                    break;
            }
        }
    }

    public final void drawRing(Canvas canvas) {
        RectF rectF = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawOval(rectF, ringPaint);
    }

    public final void drawTrackArc(Canvas canvas) {
        RectF rectF = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // The track starts at 120° and sweeps 300°, leaving a 60° gap centred straight down at
        // 90°.
        canvas.drawArc(rectF, 120, 300, false, trackPaint);
    }

    public final void drawCenterDot(Canvas canvas) {
        RectF rectF = new RectF(centerX - centerDotRadius, centerY - centerDotRadius, centerX + centerDotRadius, centerY + centerDotRadius);
        canvas.drawOval(rectF, centerPaint);
    }

    public final void drawInnerDot(Canvas canvas) {
        RectF rectF = new RectF(centerX - innerDotRadius, centerY - innerDotRadius, centerX + innerDotRadius, centerY + innerDotRadius);
        canvas.drawOval(rectF, innerDotPaint);
    }

    public final void drawPivot(Canvas canvas) {
        RectF rectF = new RectF(centerX - pivotRadius, centerY - pivotRadius, centerX + pivotRadius, centerY + pivotRadius);
        canvas.drawOval(rectF, pivotPaint);
    }

    public final Bitmap createNeedleBitmap() {
        // Creates a new full-size bitmap that starts transparent. The pivot is drawn first and the
        // needle after it, both around the view's centre, so the two can be rotated as one image.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawPivot(canvas);
        drawNeedle(canvas);
        return bitmap;
    }

    public final Bitmap createBackgroundBitmap() {
        // Holds every part that does not move with the speed.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawRing(canvas);
        drawTrackArc(canvas);
        drawCenterDot(canvas);
        drawInnerDot(canvas);
        drawLabels(canvas);
        return bitmap;
    }

    // 按刻度分段，将速度映射为指针转过的角度
    private float getSweepAngle() {
        // Each branch is linear between neighbouring labels, 30° per label step; the first branch
        // and the 20–60 branch each span two labels. For example, speed 3 gives 120 + 10 × 1 =
        // 130°. Above 100, and for NaN, where every comparison is false, the angle is held at 300.
        // A negative speed fails the first test and reaches the second branch, so −1 gives −30°.
        final double angle;
        if (0 <= speed && speed <= 0.5) {
            angle = 120 * speed;
        } else if (speed <= 1) {
            angle = 60 * (speed - 0.5) + 60;
        } else if (speed <= 2) {
            angle = 90 + 30 * (speed - 1);
        } else if (speed <= 5) {
            angle = 120 + 10 * (speed - 2);
        } else if (speed <= 10) {
            angle = 150 + 6 * (speed - 5);
        } else if (speed <= 20) {
            angle = 180 + 3 * (speed - 10);
        } else if (speed <= 60) {
            angle = 210 + 1.5 * (speed - 20);
        } else if (speed <= 100) {
            angle = 270 + 0.75 * (speed - 60);
        } else {
            return 300;
        }
        return (float) angle;
    }

    public void cancelAnimation() {
        // Only a running animator is stopped. Its listeners are removed before cancel, so no
        // update or end callback fires for it afterwards.
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
