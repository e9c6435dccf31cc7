/*
 * Adds a fixed gap above and to the left of every item and none on the right or bottom. The gap is
 * given in dp and converted to pixels once, in the constructor.
 */
package com.galvevia.almighty;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public int offset;

    public ItemOffsetDecoration(int offset) {
        this.offset = DensityUtils.dpToPx(offset);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(offset, offset, 0, 0);
    }
}
