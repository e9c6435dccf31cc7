/*
 * Draws a loading indicator made of two pie-shaped arcs around the centre and a dot sliding toward
 * the centre. createAnimators starts four endlessly repeating 650 ms animators. They write the dot
 * position, the dot alpha and each arc's rotation into fields, then request a redraw through
 * invalidateFrame. drawFrame reads those fields on each frame and paints the arcs first, so the
 * dot lands on top of them.
 */
package com.galvevia.almighty;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LoadingDrawable extends AnimatedDrawable {
    /**
     * These fields are written by the animator listeners and read by drawFrame. Until
     * createAnimators runs they are 0, which draws the dot fully transparent at x 0.
     */
    public int alpha;
    public float circleX;
    public float firstRotation;
    public float secondRotation;

    //绘制两个圆弧
    public final void drawArcs(Canvas canvas, Paint paint) {
        float centerX = getDrawWidth() / 2;
        float centerY = getDrawHeight() / 2;
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(firstRotation);
        paint.setAlpha(255);
        // The oval spans half the drawable's size divided by 1.7 in each direction. On a 100 by
        // 100 drawable that is about ±29.4 px around the centre.
        RectF rectF = new RectF(-centerX / 1.7f, -centerY / 1.7f, centerX / 1.7f, centerY / 1.7f);
        // With useCenter set to true, each arc is a 270-degree wedge closed to the centre. The
        // second wedge starts at 90 degrees, so at rest the two are a quarter turn apart.
        canvas.drawArc(rectF, 0, 270, true, paint);
        canvas.restore();
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(secondRotation);
        paint.setAlpha(255);
        canvas.drawArc(rectF, 90, 270, true, paint);
        canvas.restore();
    }

    //绘制小球
    public final void drawDot(Canvas canvas, Paint paint) {
        // The dot radius is one eleventh of the width, the same value createAnimators uses to keep
        // the dot inside the right edge.
        float circleRadius = getDrawWidth() / 11;
        paint.setAlpha(alpha);
        canvas.drawCircle(circleX, getDrawHeight() / 2, circleRadius, paint);
    }

    @Override
    public void drawFrame(Canvas canvas, Paint paint) {
        drawArcs(canvas, paint);
        drawDot(canvas, paint);
    }

    @Override
    public List<Animator> createAnimators() {
        ValueAnimator dotAnimator;
        List<Animator> list = new ArrayList<>();
        float circleRadius = getDrawWidth() / 11;
        // The dot travels from one radius inside the right edge to the centre. With a width of 110
        // the radius is 10, so x runs from 100 to 55 and jumps back at each repeat.
        float initPos = getDrawWidth() - circleRadius;
        float endPos = getDrawWidth() / 2;
        long duration = 650;

        //小球的动画
        dotAnimator = ValueAnimator.ofFloat(initPos, endPos);
        dotAnimator.setDuration(duration);
        dotAnimator.setInterpolator(new LinearInterpolator());
        dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                circleX = (float) animator.getAnimatedValue();
                LoadingDrawable.this.invalidateFrame();
            }
        });
        // Each animator is started here as soon as it is built, not by whoever receives the
        // returned list.
        dotAnimator.start();

        //小球透明度的动画
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 122);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                alpha = (int) animator.getAnimatedValue();
                LoadingDrawable.this.invalidateFrame();
            }
        });
        alphaAnimator.start();

        //第一个圆弧的动画
        ValueAnimator firstArcAnimator = ValueAnimator.ofFloat(0, 45, 0);
        firstArcAnimator.setDuration(duration);
        firstArcAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstArcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                firstRotation = (float) animator.getAnimatedValue();
                LoadingDrawable.this.invalidateFrame();
            }
        });
        firstArcAnimator.start();

        //第二个圆弧的动画
        ValueAnimator secondArcAnimator = ValueAnimator.ofFloat(0, -45, 0);
        secondArcAnimator.setDuration(duration);
        secondArcAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondArcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                secondRotation = (float) animator.getAnimatedValue();
                LoadingDrawable.this.invalidateFrame();
            }
        });
        secondArcAnimator.start();
        // The list holds all four animators, already running, in the order they were created.
        list.add(dotAnimator);
        list.add(alphaAnimator);
        list.add(firstArcAnimator);
        list.add(secondArcAnimator);
        return list;
    }
}
