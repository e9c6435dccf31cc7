package com.galvevia.almighty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;

public class GridViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView stateView;

    public GridViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_grid_icon);
        titleView = itemView.findViewById(R.id.tv_grid_title);
        stateView = itemView.findViewById(R.id.tv_grid_state);
    }

    public void bind(GridItem item) {
        iconView.setImageResource(item.iconRes);
        titleView.setText(item.titleRes);
        stateView.setText(item.state);
        stateView.setSelected(item.done);
        itemView.setOnClickListener(item.onClick);
    }
}
