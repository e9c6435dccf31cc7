/*
 * Loads the user's apps on a background thread through SystemInfoUtils.getUserApps, then hands the
 * list to the listener in onPostExecute; nothing is reported when no listener was given.
 */
package com.galvevia.almighty;

import java.util.List;

public class AppLoadTask extends BaseTask {
    public List<InstalledApp> apps;
    public AppListener listener;

    public AppLoadTask(AppListener listener) {
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... voids) {
        apps = SystemInfoUtils.getUserApps(this);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }

    public interface AppListener {
        void onAppsLoaded(List<InstalledApp> apps);
    }
}
