/*
 * Binds TrafficRecord rows in a RecyclerView, showing the app label, icon, a human-readable byte
 * count and a progress bar. The bar's maximum is the monthly budget stored in PrefStore under
 * "month_total_traffic", converted by DensityUtils.toBytesFromGb. The mode, set once in the
 * constructor, decides whether each row shows the month's total or today's.
 */
package com.galvevia.almighty;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.trafficstatistics.widget.TrafficProgressView;

import java.util.List;

public class TrafficListAdapter extends RecyclerView.Adapter<TrafficListAdapter.AppViewHolder> {
    public List<TrafficRecord> items;
    /**
     * A mode of 1 selects the month totals; any other value selects today's totals.
     */
    public int mode;

    public TrafficListAdapter(int mode, List<TrafficRecord> items) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows and nothing is bound.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_traffic, parent, false);
        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView sizeView;
        public TextView todayView;
        public ImageView iconView;
        public TrafficProgressView progressView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_traffic_icon);
            sizeView = itemView.findViewById(R.id.item_traffic_size);
            todayView = itemView.findViewById(R.id.item_traffic_today);
            progressView = itemView.findViewById(R.id.item_traffic_progress);
        }

        public void bind(TrafficRecord record) {
            String todayTotal = Formatter.formatFileSize(itemView.getContext(), record.getTodayTotalBytes());
            String monthTotal = Formatter.formatFileSize(itemView.getContext(), record.getMonthTotalBytes());
            // The budget is read again on every bind, so a changed preference shows up on rows
            // bound after the change.
            progressView.setTotalProgress(DensityUtils.toBytesFromGb(PrefStore.getFloat("month_total_traffic")));
            // The text and the bar always use the same figure, so the bar shows that period's
            // usage against the monthly budget.
            if (mode == 1) {
                todayView.setText(monthTotal);
                progressView.setCurrentProgress(record.getMonthTotalBytes());
            } else {
                todayView.setText(todayTotal);
                progressView.setCurrentProgress(record.getTodayTotalBytes());
            }
            String appPackage = record.getPackageName();
            // sizeView receives the app label, not a size.
            sizeView.setText(PackageUtils.getAppLabel(itemView.getContext(), appPackage));
            iconView.setImageDrawable(PackageUtils.getAppIcon(itemView.getContext(), appPackage));
        }
    }
}
