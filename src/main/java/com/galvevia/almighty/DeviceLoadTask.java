package com.galvevia.almighty;

import java.util.List;

/**
 * Loads user apps off the main thread and hands the result to the listener as it is, null or empty
 * included.
 */
public class DeviceLoadTask extends BaseTask {
    public List<InstalledApp> devices;
    public DeviceListener listener;

    public DeviceLoadTask(DeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... voids) {
        devices = SystemInfoUtils.getUserApps(this);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            listener.onDevicesLoaded(devices);
        }
    }

    public interface DeviceListener {
        void onDevicesLoaded(List<InstalledApp> devices);
    }
}
