/*
 * Sizes grid tiles by their position. A column unit is a third of the RecyclerView's measured
 * width: position 0 gets a tile one column wide and two units tall, position 3 one two columns
 * wide and one unit tall, and all others a square. GridViewHolder.bind fills each tile. The
 * RecyclerView must already be measured when holders are created, or every size comes out as 0.
 */
package com.galvevia.almighty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridViewHolder> {

    public List<GridItem> items;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;

    public GridAdapter(List<GridItem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = null;
        // For example, a measured width of 1080 gives 360: wide tiles are 720x360, tall ones
        // 360x720 and square ones 360x360.
        int defWidth = this.recyclerView.getMeasuredWidth() / 3;
        ViewGroup.LayoutParams params = null;
        inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            // 占2列宽
            itemView = inflater.inflate(R.layout.item_grid_wide, parent, false);
            params = itemView.getLayoutParams();
            params.width =defWidth * 2;
            params.height = defWidth;
        } else if (viewType == 1) {
            // 占1列宽
            itemView = inflater.inflate(R.layout.item_grid_square, parent, false);
            params = itemView.getLayoutParams();
            params.width  = defWidth;
            params.height = defWidth;
        } else {

            itemView = inflater.inflate(R.layout.item_grid_tall, parent, false);
            // 占1列宽、2行高
            params = itemView.getLayoutParams();
            params.width  = defWidth;
            params.height = defWidth*2;

        }

        // The sizes are set on the inflated params, which are then applied back to the view.
        itemView.setLayoutParams(params);
        return new GridViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // View types map to the inflated layouts: 0 is wide, 2 is tall and 1 is square.
        if (position == 3) {
            return 0;
        } else if (position == 0) {
            return 2;
        } else {
            return 1;
        }
    }
}
