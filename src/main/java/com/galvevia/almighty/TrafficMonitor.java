package com.galvevia.almighty;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.braritor.wifiassistant.R;

/**
 * Runs three phases in a fixed order on one background thread: ping, then download sampling, then
 * upload sampling. Each of the first two phases blocks on its lock until a callback calls notify.
 */
public class TrafficMonitor implements DownloadTester.Callback, UploadTester.Callback {
    public static final Object pingLock = new Object();
    public static final Object speedLock = new Object();
    public final Context context;
    public MonitorListener listener;
    public final List<TaskRunner.Task> tasks;
    public TaskRunner.Task<Long> speedTask;
    public TaskRunner.Task<Long> pingTask;
    public int speedCount;
    public int pingCount;
    public final List<Long> pingSamples;
    public final List<Long> speedSamples;
    /** Set under its lock when that phase is over, so a notify that comes before the wait holds. */
    public boolean pingDone, downloadDone;

    public TrafficMonitor(Context context, MonitorListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        tasks = new ArrayList<>();
        speedCount = 0;
        pingCount = 0;
        pingSamples = new ArrayList<>();
        speedSamples = new ArrayList<>();
    }

    /**
     * runMonitorLoop blocks between phases, so it runs on a TaskRunner worker instead of the
     * calling thread.
     */
    public void startLoop() {
        LoopTask loopTask = new LoopTask();
        tasks.add(loopTask);
        TaskRunner.execute(loopTask);
    }

    /**
     * Neither wait has a timeout. Only PingTask.onSuccess releases pingLock, and only
     * onDownloadFinished releases speedLock; each sets its flag first, so the loop does not wait
     * for a phase that is already over. An interrupt, which comes from release(), ends the loop
     * there.
     */
    public void runMonitorLoop() {
        startPingTask();
        synchronized (pingLock) {
            try {
                while (!pingDone) {
                    pingLock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        startSpeedTask();
        synchronized (speedLock) {
            try {
                while (!downloadDone) {
                    speedLock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        startSpeedSampling();
    }

    public final void startPingTask() {
        PingTask task = new PingTask();
        tasks.add(task);
        TaskRunner.executeSingle(task);
        if (listener != null) {
            TaskRunner.runOnUiThread(this::notifyPingStart);
        }
    }

    /**
     * Starts the download tester and samples its speed once a second. The repeating task is held
     * in pingTask, which stopSpeedTask cancels.
     */
    public final void startSpeedTask() {
        DownloadTester.getInstance().start(this);
        pingTask = new SpeedTask();
        tasks.add(pingTask);
        TaskRunner.executeAtFixedRate(pingTask, 1, TimeUnit.SECONDS);
        if (listener != null) {
            TaskRunner.runOnUiThread(this::notifyDownloadStart);
        }
    }

    /**
     * Upload counterpart: the repeating sampler held in speedTask runs until finishSpeedSampling
     * cancels it.
     */
    public final void startSpeedSampling() {
        UploadTester.getInstance().start(this);
        speedTask = new PingSpeedTask();
        tasks.add(speedTask);
        TaskRunner.executeAtFixedRate(speedTask, 1, TimeUnit.SECONDS);
        if (listener != null) {
            TaskRunner.runOnUiThread(this::notifyUploadStart);
        }
    }

    @Override
    public void onProgress(String speed) {
    }

    @Override
    public void onUploadFinished() {
        finishSpeedSampling();
    }

    @Override
    public void onError(String errorMsg) {
    }

    /**
     * Ends the download phase and wakes runMonitorLoop so upload sampling can start.
     */
    @Override
    public void onDownloadFinished() {
        stopSpeedTask();
        synchronized (speedLock) {
            downloadDone = true;
            speedLock.notifyAll();
        }
    }

    /**
     * Reports the largest download sample. Nothing is reported when no sample arrived.
     */
    public final void stopSpeedTask() {
        TaskRunner.cancel(pingTask);
        DownloadTester.getInstance().stop();
        if (speedSamples != null && !speedSamples.isEmpty()) {
            long max = Collections.max(speedSamples);
            if (listener != null) {
                listener.onDownloadResult(SpeedTestUtils.formatSpeed(max));
            }
        }
    }

    /**
     * Reports the average of the upload samples gathered in pingSamples.
     */
    public final void finishSpeedSampling() {
        TaskRunner.cancel(speedTask);
        UploadTester.getInstance().stop();
        if (listener != null) {
            listener.onUploadResult(SpeedTestUtils.formatSpeed(SpeedTestUtils.average(pingSamples)));
        }
    }

    /**
     * Cancels every task this monitor started and drops the listener, so later result callbacks
     * are not forwarded.
     */
    public void release() {
        TaskRunner.cancelAll(tasks);
        DownloadTester.getInstance().stop();
        UploadTester.getInstance().stop();
        listener = null;
    }

    private void notifyPingStart() {
        if (listener != null) {
            listener.onPingStart();
        }
    }

    private void notifyDownloadStart() {
        if (listener != null) {
            listener.onDownloadStart();
        }
    }

    private void notifyUploadStart() {
        if (listener != null) {
            listener.onUploadStart();
        }
    }

    public class LoopTask extends TaskRunner.Task<Object> {
        @Override
        public Object doInBackground() throws Throwable {
            TrafficMonitor.this.runMonitorLoop();
            return null;
        }

        @Override
        public void onSuccess(Object o) {

        }

        @Override
        public void onFail(Throwable throwable) {

        }

        @Override
        public void onCancel() {

        }
    }

    public class PingTask extends TaskRunner.Task<Integer> {

        @Override
        public Integer doInBackground() throws Throwable {
            return SpeedTestUtils.ping();
        }

        /**
         * A value of -1 means the ping failed and shows the failure string; any other value is
         * shown in ms. The lock is released in both cases so the loop continues.
         */
        @Override
        public void onSuccess(Integer delayInMs) {
            String tip;
            if (delayInMs == -1)
                tip = context.getString(R.string.ping_failed);
            else
                tip = delayInMs + "ms";
            if (listener != null) {
                listener.onPingResult(tip);
            }
            synchronized (pingLock) {
                pingDone = true;
                pingLock.notifyAll();
            }
        }

        @Override
        public void onFail(Throwable throwable) {

        }

        @Override
        public void onCancel() {

        }
    }

    public class SpeedTask extends TaskRunner.Task<Long> {

        @Override
        public Long doInBackground() throws Throwable {
            return SpeedTestUtils.sampleDownloadSpeed();
        }

        @Override
        public void onSuccess(Long speedInBps) {
            // speedCount also serves as the download tester's progress, one step per one-second
            // sample.
            speedCount++;
            speedSamples.add(speedInBps);
            if (listener != null) {
                listener.onDownloadProgress(SpeedTestUtils.formatSpeed(speedInBps));
            }
            DownloadTester.getInstance().setProgress(speedCount);
        }

        @Override
        public void onFail(Throwable throwable) {

        }

        @Override
        public void onCancel() {

        }
    }

    public class PingSpeedTask extends TaskRunner.Task<Long> {

        @Override
        public Long doInBackground() throws Throwable {
            return SpeedTestUtils.sampleUploadSpeed();
        }

        @Override
        public void onSuccess(Long speedInBps) {
            // pingCount also serves as the upload tester's progress, one step per sample.
            pingCount++;
            pingSamples.add(speedInBps);
            if (listener != null) {
                listener.onUploadProgress(SpeedTestUtils.formatSpeed(speedInBps));
            }
            UploadTester.getInstance().setProgress(pingCount);
        }

        @Override
        public void onFail(Throwable throwable) {

        }

        @Override
        public void onCancel() {

        }
    }

    public interface MonitorListener {
        void onDownloadProgress(String speed);

        void onUploadStart();

        void onPingResult(String ping);

        void onDownloadStart();

        void onUploadResult(String speed);

        void onUploadProgress(String speed);

        void onDownloadResult(String speed);

        void onPingStart();
    }
}
