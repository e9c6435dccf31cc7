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
 * Step rows: each row shows its step name and whether that step is done yet.
 */
public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.StepHolder> {

    public List<? extends ProgressItem> items;

    public ProgressAdapter(List<? extends ProgressItem> items) {
        this.items = items;
    }

    public void setStep(int index) {
        items.get(index).done = true;
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        ProgressItem item = items.get(position);
        holder.nameView.setText(item.strRes);
        holder.stateView.setText(item.done ? R.string.step_done : R.string.step_pending);
        holder.stateView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                item.done ? R.color.step_done_color : R.color.step_pending_color));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StepHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView stateView;

        public StepHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.step_name);
            stateView = itemView.findViewById(R.id.step_state);
        }
    }
}
