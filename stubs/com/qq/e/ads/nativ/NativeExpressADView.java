// Stand-in for the GDT (Tencent ads) SDK's NativeExpressADView: render() fills it with a plain
// text that says it is an ad; a tap reports a click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    public String posId;
    public NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Reports render success and exposure at once, on or off screen, while the GDT SDK renders
     * asynchronously and reports exposure when the ad is shown.
     */
    public void render() {
        if (getChildCount() == 0) {
            TextView text = new TextView(getContext());
            text.setText("广告 · " + posId);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.DKGRAY);
            text.setBackgroundColor(Color.LTGRAY);
            text.setMinHeight(240);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onADClicked(NativeExpressADView.this);
                }
            });
        }
        listener.onRenderSuccess(this);
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
        setOnClickListener(null);
    }
}
