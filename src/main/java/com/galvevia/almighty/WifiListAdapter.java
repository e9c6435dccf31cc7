/*
 * Lists WifiItem titles, one item_wifi row each. Tapping a row opens WiFiDetailsActivity for that
 * item, passing 1 as the second argument. A null list counts as empty.
 */
package com.galvevia.almighty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.wifi.details.WiFiDetailsActivity;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ItemViewHolder> {
    public List<WifiItem> items;

    public WifiListAdapter(List<WifiItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public WifiListAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        WifiItem item = items.get(position);
        holder.bind(item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_wifi_title);
        }

        private void openDetails(WifiItem item, View v) {
            // Starts the activity from the row view's own context.
            WiFiDetailsActivity.start(itemView.getContext(), 1, item);
        }

        public void bind(WifiItem item) {
            titleView.setText(item.getTitle());
            // The listener is set on each bind so a recycled row opens the item it currently
            // shows.
            itemView.setOnClickListener(v -> openDetails(item, v));
        }

    }
}
