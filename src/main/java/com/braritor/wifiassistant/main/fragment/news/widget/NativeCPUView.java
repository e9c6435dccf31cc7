/*
 * Builds one feed row in code: a black 16sp title across the full width and, below it, a grey 12sp
 * line with 12dp padding all round. setItemData fills both lines from the feed data.
 */
package com.braritor.wifiassistant.main.fragment.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.braritor.wifiassistant.R;
import com.galvevia.almighty.DensityUtils;

/**
 * One news item of the content feed: its title, and under it its source, or an "ad" label when
 * the item is typed "ad".
 */
public class NativeCPUView extends RelativeLayout {
    public TextView titleView;
    public TextView sourceView;

    public NativeCPUView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = DensityUtils.dpToPx(12);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        // The id must be on the title for the BELOW rule on the second line to find it; without it
        // the second line would sit on top of the title.
        titleView.setId(R.id.cpu_item_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sourceView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        sourceView.setTextColor(Color.GRAY);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(BELOW, R.id.cpu_item_title);
        addView(sourceView, params);
    }

    public void setItemData(IBasicCPUData data) {
        titleView.setText(data.getTitle());
        // The type is compared ignoring case, so "AD" or "Ad" also shows the label. Any other
        // type, null included, shows the author.
        sourceView.setText("ad".equalsIgnoreCase(data.getType()) ? getContext().getString(R.string.ad_label) : data.getAuthor());
    }
}
