/*
 * Runs three fixed progress steps in the background, one every three seconds, and reports them to
 * a ProgressListener. The constructor builds the three unchecked items and hands the list to
 * onItemsReady at once. doInBackground sleeps and then posts onStep with the item index to the
 * main thread. onFinished follows one second after the task completes.
 */
package com.galvevia.almighty;

import java.util.ArrayList;
import java.util.List;

import com.braritor.wifiassistant.R;

public class ProgressTask extends BaseTask {
    public interface ProgressListener {
        void onStep(int index);
        void onItemsReady(List<ProgressItem> list);
        void onFinished();
    }
    public List<ProgressItem> items;
    public ProgressListener listener;
    public ProgressTask(ProgressListener progressListener) {
        items = new ArrayList<>();
        items.add(new ProgressItem(R.string.main_response_1, false));
        items.add(new ProgressItem(R.string.main_response_2, false));
        items.add(new ProgressItem(R.string.main_response_3, false));
        listener = progressListener;
        if (progressListener != null) {
            progressListener.onItemsReady(items);
        }
    }

    private void notifyStep(int index) {
        if (listener != null) {
            listener.onStep(index);
        }
    }

    private void notifyDone() {
        listener.onFinished();
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (listener != null) {
            // onFinished is posted only when a listener was given, one second after completion, so
            // it arrives after the last step.
            ThreadUtils.postDelayed(() -> notifyDone(), 1000);
        }
    }

    @Override
    public Void doInBackground(Void... params) {

        for (int i = 0; i < items.size(); i++) {
            try {
                // An interrupted sleep jumps to the catch, which skips that step's onStep; the
                // loop then moves on to the next index.
                Thread.sleep(3000);
                int index = i;
                ThreadUtils.runOnMainThread(() -> notifyStep(index));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
