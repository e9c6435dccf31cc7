package com.galvevia.almighty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.braritor.wifiassistant.R;

/**
 * Installed app rows: icon and label, both looked up by package name.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

    public List<InstalledApp> apps;

    public AppListAdapter(List<InstalledApp> apps) {
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String packageName = apps.get(position).getPackageName();
        holder.iconView.setImageDrawable(AppInfoUtil.getAppIcon(context, packageName));
        holder.labelView.setText(AppInfoUtil.getAppName(context, packageName));
    }

    @Override
    public int getItemCount() {
        // SuperCleanActivity builds the adapter even when the app list could not be read.
        return apps == null ? 0 : apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView labelView;

        public AppHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
            labelView = itemView.findViewById(R.id.app_label);
        }
    }
}
