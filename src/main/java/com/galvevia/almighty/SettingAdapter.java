/*
 * Shows a fixed list of six setting rows, one per string id in titles. Each holder binds a row by
 * its title id, shows the switch only on the lock-screen row, and dispatches clicks by comparing
 * that same id. The switch reads and writes KEY_LOCK_SCREEN through PrefStore, so its state
 * survives rebinding and restarts.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.about.AboutActivity;
import com.braritor.wifiassistant.about.WebActivity;

/**
 * Settings rows: about, user agreement, privacy policy, feedback mail, the lock-screen switch and
 * the live wallpaper. Each row is named by its title string.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {
    // GlobalReceiver reads the same key with the same default (on).
    public static final String KEY_LOCK_SCREEN = "KEY_LOCK_SCREEN";

    /**
     * Array order is display order, and the ids double as row identities: a new row needs an entry
     * here and a branch in onRowClick.
     */
    public final int[] titles = {R.string.about, R.string.user_agreement, R.string.privacy_policy,
            R.string.feedback, R.string.lock_screen, R.string.live_wallpaper};

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout; the switch is in every row and is only hidden where unused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        holder.bind(titles[position]);
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final SwitchCompat switchView;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            switchView = itemView.findViewById(R.id.switch_lock_screen);
        }

        public void bind(int title) {
            titleView.setText(title);
            boolean isSwitch = title == R.string.lock_screen;
            // The listener is dropped before setChecked so a recycled row does not write the key.
            switchView.setOnCheckedChangeListener(null);
            // Set on every bind, because a recycled lock-screen holder may come back as another
            // row.
            switchView.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
            if (isSwitch) {
                // With nothing stored, the row shows on.
                switchView.setChecked(PrefStore.getBoolean(KEY_LOCK_SCREEN, true));
                switchView.setOnCheckedChangeListener((button, checked) -> PrefStore.putBoolean(KEY_LOCK_SCREEN, checked));
            }
            // Replaced on each bind, so a recycled holder never keeps the previous row's action.
            itemView.setOnClickListener(v -> onRowClick(title));
        }

        private void onRowClick(int title) {
            Context context = itemView.getContext();
            if (title == R.string.about) {
                IntentUtils.startActivityByClass(context, AboutActivity.class);
            } else if (title == R.string.user_agreement) {
                // The agreement and privacy rows open the same WebActivity, told apart by 0 and 1.
                WebActivity.start(context, 0);
            } else if (title == R.string.privacy_policy) {
                WebActivity.start(context, 1);
            } else if (title == R.string.feedback) {
                IntentUtils.sendFeedbackEmail(context, context.getString(R.string.feedback_email));
            } else if (title == R.string.lock_screen) {
                // Clicking anywhere on the lock-screen row flips the switch, whose listener then
                // stores the new value.
                switchView.toggle();
            } else if (title == R.string.live_wallpaper) {
                WallpaperLauncher.launchWallpaper();
            }
        }
    }
}
