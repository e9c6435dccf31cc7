/*
 * Inflates dialog_traffic_total into a dialog 300 dp wide. OK parses the text as a float, stores
 * it, closes the dialog and only then calls back, so the callback reads the new value.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.braritor.wifiassistant.R;

/**
 * Asks the monthly allowance in GB and stores it as "month_total_traffic". An empty, non-numeric
 * or non-positive entry is refused and the dialog stays open.
 */
public class TrafficTotalLoader {

    public static void start(Activity activity, Callback callback) {
        DialogHelper helper = DialogHelper.create(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_traffic_total, null);
        EditText input = view.findViewById(R.id.et_traffic_total);
        view.findViewById(R.id.btn_traffic_cancel).setOnClickListener(v -> helper.dismiss());
        view.findViewById(R.id.btn_traffic_ok).setOnClickListener(v -> {
            // Stays 0 when parsing throws, as it does for empty text, so the check below refuses
            // it.
            float total = 0;
            try {
                total = Float.parseFloat(input.getText().toString());
            } catch (NumberFormatException ignored) {
            }
            // Written as a negated test so that "NaN", which parses but compares false, is refused
            // too; "1.5" passes and is stored as 1.5.
            if (!(total > 0)) {
                Toast.makeText(activity, R.string.traffic_total_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
            PrefStore.putFloat("month_total_traffic", total);
            helper.dismiss();
            callback.onTotalTrafficLoaded();
        });
        helper.showDialog(view, DensityUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Callback {
        void onTotalTrafficLoaded();
    }
}
