package com.galvevia.almighty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.braritor.wifiassistant.R;

/**
 * LAN host rows: the name (or address), the MAC when known, and whether the host answered.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> {

    public final List<LanDevice> devices;

    public DeviceAdapter(List<LanDevice> devices) {
        this.devices = devices;
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        LanDevice device = devices.get(position);
        holder.nameView.setText(device.getName());
        holder.macView.setText(device.mac != null ? device.mac : "--");
        holder.stateView.setText(device.isOnline() ? R.string.device_online : R.string.device_probing);
        holder.stateView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                device.isOnline() ? R.color.step_done_color : R.color.step_pending_color));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView macView;
        public TextView stateView;

        public DeviceHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.device_name);
            macView = itemView.findViewById(R.id.device_mac);
            stateView = itemView.findViewById(R.id.device_state);
        }
    }
}
