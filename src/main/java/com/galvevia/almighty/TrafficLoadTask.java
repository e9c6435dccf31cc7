/*
 * Loads per-app traffic records in the background and reports the outcome in onPostExecute. If the
 * SIM isn't ready, the list is never loaded and the no-SIM message is kept. A null or empty list
 * goes to onError with that message, or with the empty-list message when none was set. Any other
 * result goes to onLoaded.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.braritor.wifiassistant.R;

public class TrafficLoadTask extends BaseTask {
    public ResultListener listener;
    public List<TrafficRecord> appList;
    public Context appContext;
    public String errorMessage;

    public TrafficLoadTask(Context context, ResultListener listener) {
        // Keeps only the application context, which the task still needs in onPostExecute to read
        // string resources.
        this.appContext = context.getApplicationContext();
        appList = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (SystemInfoUtils.isSimReady(appContext)) {
            appList = PackageUtils.getInstalledAppList(appContext, this);
        } else {
            errorMessage = appContext.getString(R.string.traffic_no_sim);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (appList == null || appList.isEmpty()) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = appContext.getString(R.string.traffic_empty);
            }
            if (listener != null) {
                listener.onError(errorMessage);
            }
        } else {
            if (listener != null) {
                listener.onLoaded(appList);
            }
        }
    }

    public interface ResultListener {
        void onLoaded(List<TrafficRecord> appList);

        void onError(String errorMessage);
    }
}
