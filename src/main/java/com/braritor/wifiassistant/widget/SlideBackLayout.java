/*
 * Moves every child sideways with a drag that begins on touchView. On ACTION_DOWN,
 * onInterceptTouchEvent decides whether to take the gesture, and onTouchEvent then shifts the
 * children by the drag distance. On release the children either slide a full width out and the
 * listener is called, or they return to 0. downX and dragging hold the state of one gesture and
 * are shared by both handlers.
 */
package com.braritor.wifiassistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slide to unlock: a drag to the right that starts on the touch view moves the content with the
 * finger. Released past a third of the width it slides out and the listener is told; otherwise it
 * springs back.
 */
public class SlideBackLayout extends FrameLayout {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    public View touchView;
    public OnSlidingFinishListener listener;
    public float downX;
    public boolean dragging;

    public SlideBackLayout(Context context) {
        super(context);
    }

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchView(View view) {
        touchView = view;
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only a down on the visible touch view starts a drag. The flag then holds until UP or
            // CANCEL, so moves that leave the view keep dragging.
            dragging = isOnTouchView(ev);
            downX = ev.getX();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        // Leftward moves are clamped to 0, so the content never goes left of where it rests.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setContentOffset(dx);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The threshold is a third of the width. With a width of 900, release at dx 301
                // slides out to 900 and calls the listener, while dx 300 springs back to 0.
                if (dx > getWidth() / 3f) {
                    setContentOffset(getWidth());
                    if (listener != null) {
                        listener.onSlidingFinish();
                    }
                } else {
                    setContentOffset(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setContentOffset(0);
                break;
        }
        // Consumes every event of an active drag, including the first DOWN, which matches no case
        // above.
        return true;
    }

    public boolean isOnTouchView(MotionEvent ev) {
        if (touchView == null || touchView.getVisibility() != VISIBLE) {
            return false;
        }
        int[] ownLocation = new int[2];
        int[] touchLocation = new int[2];
        getLocationOnScreen(ownLocation);
        touchView.getLocationOnScreen(touchLocation);
        // Maps the touch from this layout's coordinates to touchView's by the difference of their
        // screen positions. For example, a touch at x 50, with the layout at screen x 0 and
        // touchView at 20, lands at 30 inside it.
        float x = ev.getX() + ownLocation[0] - touchLocation[0];
        float y = ev.getY() + ownLocation[1] - touchLocation[1];
        return x >= 0 && y >= 0 && x < touchView.getWidth() && y < touchView.getHeight();
    }

    public void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the translation changes, so layout is untouched and an offset of 0 restores the
            // resting place exactly.
            getChildAt(i).setTranslationX(offset);
        }
    }
}
