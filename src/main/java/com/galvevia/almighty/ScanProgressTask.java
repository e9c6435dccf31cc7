/*
 * Plays three fixed progress steps, about three seconds apart, and reports each step's index to
 * the listener on the main thread. onStart fires from the constructor with the three items. Once
 * the background loop ends, onFinish is posted one second later, so a full run takes about ten
 * seconds.
 */
package com.galvevia.almighty;

import java.util.ArrayList;
import java.util.List;

import com.braritor.wifiassistant.R;

public class ScanProgressTask extends BaseTask {

    public ScanProgressListener listener;
    public List<ProgressItem> items;

    public ScanProgressTask(ScanProgressListener listener) {
        items = new ArrayList<>();
        items.add(new ProgressItem(R.string.process_interfaces, false));
        items.add(new ProgressItem(R.string.process_analysis, false));
        items.add(new ProgressItem(R.string.process_kernel, false));
        this.listener = listener;
        if (listener != null) {
            listener.onStart(items);
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        for (int i = 0; i < items.size(); i++) {
            try {
                Thread.sleep(3 * 1000);
                // Copies i into a new local because the lambda can only capture an effectively
                // final variable.
                int index = i;
                ThreadUtils.runOnMainThread(() -> onItemScanned(index));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void onItemScanned(int index) {
        if (listener != null) {
            listener.onProgress(index);
        }
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            ThreadUtils.postDelayed(() -> dismissProgress(), 1000);
        }
    }

    private void dismissProgress() {
        listener.onFinish();
    }

    public interface ScanProgressListener {
        void onStart(List<ProgressItem> items);

        void onProgress(int index);

        void onFinish();
    }
}
