/*
 * Binds SpeedItem rows into item_speed views. The adapter keeps the caller's list itself, so edits
 * to the list or its items show once the caller notifies the adapter. The value and the spinner
 * are never shown together; each item's loading flag picks one.
 */
package com.galvevia.almighty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.braritor.wifiassistant.R;

/**
 * Ping, download and upload rows: icon, title, and the value or a spinner while it is measured.
 */
public class SpeedItemAdapter extends RecyclerView.Adapter<SpeedItemAdapter.SpeedHolder> {

    /**
     * Not copied: size and order come from the caller's list at each call.
     */
    public final List<SpeedItem> items;

    public SpeedItemAdapter(List<SpeedItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public SpeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpeedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedHolder holder, int position) {
        // Every view is set on every bind, since holders are reused across rows.
        SpeedItem item = items.get(position);
        holder.iconView.setImageResource(item.iconRes);
        holder.titleView.setText(item.titleRes);
        holder.valueView.setText(item.value);
        // When loading is true the spinner shows and the value is gone; when false, the reverse.
        // The value text is still set, so it is ready when loading ends.
        holder.valueView.setVisibility(item.loading ? View.GONE : View.VISIBLE);
        holder.loadingView.setVisibility(item.loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SpeedHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView valueView;
        public ProgressBar loadingView;

        public SpeedHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.speed_icon);
            titleView = itemView.findViewById(R.id.speed_title);
            valueView = itemView.findViewById(R.id.speed_value);
            loadingView = itemView.findViewById(R.id.speed_loading);
        }
    }
}
