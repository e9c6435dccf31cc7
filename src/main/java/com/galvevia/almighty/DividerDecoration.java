package com.galvevia.almighty;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.WiFiAssistantApp;

/**
 * 列表分隔线修饰类
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Every length below is stored in pixels, converted once in the constructor at the app's
     * density.
     */
    public Paint paint;

    public float rightMargin, leftMargin, bottomOffset;

    /**
     * @param dividerColor  分隔线的颜色
     * @param bottomOffset  分隔线起点向上的偏移量(dp)
     * @param leftMargin    分隔线左边距
     * @param rightMargin   分隔线右边距
     */
    public DividerDecoration(@ColorRes int dividerColor, float bottomOffset, float leftMargin, float rightMargin) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(WiFiAssistantApp.getApp(), dividerColor));
        this.bottomOffset = DensityUtils.dpToPx(bottomOffset);
        this.rightMargin = DensityUtils.dpToPx(rightMargin);
        this.leftMargin = DensityUtils.dpToPx(leftMargin);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // Stops one short of the last child, so no line follows the last visible row. With zero or
        // one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float offsetY = child.getBottom();
            float right = child.getWidth();
            // The line runs level, bottomOffset px above the child's bottom. With margins of 16dp
            // at density 2, 32px is trimmed from each end.
            c.drawLine(child.getLeft() + leftMargin, offsetY - bottomOffset,
                    right - rightMargin, offsetY - bottomOffset, paint);
        }
    }
}
