/*
 * Supplies easing curves as shared instances chosen by numeric id. Id 0 gives an
 * accelerate-then-decelerate pair built on Android's AccelerateInterpolator and
 * DecelerateInterpolator with factor 3. Id 1 gives the identity curve. Each curve maps a fraction
 * to an eased value for the start (easeIn) and for the end (easeOut), and speedAt derives a speed
 * factor from the two.
 */
package com.galvevia.almighty;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class Interpolators {
    public static final Interpolators accelerateDecelerate;
    public static final Interpolators identity;

    /**
     * Any id other than 0 or 1 throws IllegalArgumentException.
     */
    public static Interpolators forId(int id) {
        if (id == 0) {
            return accelerateDecelerate;
        }
        if (id == 1) {
            return identity;
        }
        throw new IllegalArgumentException("Unknown id: " + id);
    }
    public static class AccelerateDecelerate extends Interpolators {
        public AccelerateDecelerate() {
            this(3.0f);
        }
        public final Interpolator accelerateInterpolator;
        public final Interpolator decelerateInterpolator;

        public AccelerateDecelerate(float factor) {
            super();
            accelerateInterpolator = new AccelerateInterpolator(factor);
            decelerateInterpolator = new DecelerateInterpolator(factor);
        }

        @Override
        public float easeIn(float f) {
            return accelerateInterpolator.getInterpolation(f);
        }
        @Override
        public float easeOut(float f) {
            return decelerateInterpolator.getInterpolation(f);
        }
        @Override
        public float speedAt(float f) {
            // Speed is 1 / (1 - easeIn + easeOut). At f = 0 and f = 1 this gives 1. With factor 3
            // at f = 0.5, easeIn = 0.5^6 ≈ 0.0156 and easeOut ≈ 0.984, so the speed is about 1 /
            // 1.969 ≈ 0.508.
            float easeIn = easeIn(f);
            return 1.0f / (1.0f - easeIn + easeOut(f));
        }
    }
    public abstract float easeIn(float f);
    public abstract float easeOut(float f);
    /**
     * The base speed is a constant 1, and Identity inherits it.
     */
    public float speedAt(float f) {
        return 1.0f;
    }
    static {
        accelerateDecelerate = new AccelerateDecelerate();
        identity = new Identity();
    }
    public static class Identity extends Interpolators {

        @Override
        public float easeIn(float f) {
            return f;
        }
        @Override
        public float easeOut(float f) {
            return f;
        }
    }
}
