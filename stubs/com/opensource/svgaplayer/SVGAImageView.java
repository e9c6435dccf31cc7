// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), written from the app's calls:
// it plays a parsed entity's frames for its length on the main looper, showing a plain shape.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvevia.almighty.SVGAVideoEntity;
import com.galvevia.almighty.SvgaPlayCallback;

public class SVGAImageView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::nextFrame;
    private SVGAVideoEntity videoItem;
    private SvgaPlayCallback callback;
    private int loops;
    private int loop;
    private int frame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setCallback(SvgaPlayCallback callback) {
        this.callback = callback;
    }

    /** How many times to play; 0 or less repeats until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        stopAnimation();
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setColor(0xFF26A69A);
        shape.setIntrinsicWidth((int) videoItem.width);
        shape.setIntrinsicHeight((int) videoItem.height);
        setImageDrawable(shape);
        loop = 0;
        frame = 0;
        handler.post(step);
    }

    /** Stops the animation and clears the shape. */
    public void stopAnimation() {
        handler.removeCallbacks(step);
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
        setImageDrawable(null);
    }

    private void nextFrame() {
        if (frame == videoItem.frames) {
            loop++;
            if (loops > 0 && loop >= loops) {
                stopAnimation();
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            frame = 0;
            if (callback != null) {
                callback.onRepeat();
            }
        }
        double percentage = (frame + 1) / (double) videoItem.frames;
        // The shape fades in as the animation advances.
        getDrawable().setAlpha(55 + (int) (200 * percentage));
        if (callback != null) {
            callback.onFrame(frame, percentage);
        }
        frame++;
        handler.postDelayed(step, 1000L / videoItem.fps);
    }
}
