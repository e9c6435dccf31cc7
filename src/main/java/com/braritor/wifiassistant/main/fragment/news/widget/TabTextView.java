package com.braritor.wifiassistant.main.fragment.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braritor.wifiassistant.R;

/**
 * A tab label whose text size and weight follow its selected state.
 */
public class TabTextView extends TextView {

  public float selectedTextSize;

  public float unselectedTextSize;

  public TabTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs, defStyleAttr);
  }

  public final void applyTextStyle() {
    if (isSelected()) {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
      setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    } else {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
      setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The style is applied after super.onDraw, so a selection change takes effect from the next
    // draw.
    applyTextStyle();
  }


  public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabTextView, defStyle, 0);

    // Without the attribute, the selected size is 16sp in pixels, for example 48 px at density 3.0
    // with the default font scale.
    selectedTextSize = typedArray.getDimension(R.styleable.TabTextView_tabSelectedTextSize,
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));

    // Read before any style is applied, so it holds the XML text size rather than the selected
    // size.
    unselectedTextSize = getTextSize();
    typedArray.recycle();
  }
}
