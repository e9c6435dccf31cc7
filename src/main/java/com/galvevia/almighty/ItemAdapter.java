/*
 * Shows a list of TitleItem rows, inflating item_title for each one. Each row gets its title from
 * a string resource and its subtitle from plain text. The list is stored as passed in, so later
 * changes to it show only after the adapter is notified.
 */
package com.galvevia.almighty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    public final List<TitleItem> items;

    public ItemAdapter(List<TitleItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is reached only for positions within a
        // real list.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle2);
        }

        public void bind(TitleItem item) {
            // The title is an int resource ID, so setText loads the string from resources; the
            // subtitle is set as given.
            titleView.setText(item.getTitleRes());
            subtitleView.setText(item.getSubtitle());
        }
    }
}
