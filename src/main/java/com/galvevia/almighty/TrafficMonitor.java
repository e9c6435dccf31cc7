/*
 * Runs a speed test in three phases, ping, then download, then upload, on a LoopTask thread that
 * blocks between phases on two static locks. Download and upload each start a singleton tester
 * that calls back here when it ends. Meanwhile a one-second sampler task gathers speeds, sends
 * each one to the listener and passes the sample count to the tester as progress. Start events are
 * posted to the main thread. Results are reported as formatted strings: the peak download sample
 * and the average upload sample. startLoop begins the run, and release cancels every task and
 * drops the listener.
 */
package com.galvevia.almighty;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.braritor.wifiassistant.R;

public class TrafficMonitor implements DownloadTester.Callback, UploadTester.Callback {
    /**
     * These locks are static, so every monitor shares them, while the pingDone and downloadDone
     * flags belong to each instance.
     */
    public static final Object pingLock = new Object();
    public static final Object downloadLock = new Object();
    public final Context context;
    public MonitorListener listener;
    /**
     * Holds every task started here, the loop and both samplers included, so that release can
     * cancel them all.
     */
    public final List<TaskRunner.Task> tasks;
    public TaskRunner.Task<Long> uploadTask;
    public TaskRunner.Task<Long> downloadTask;
    public int downloadCount;
    public int uploadCount;
    public final List<Long> uploadSamples;
    public final List<Long> downloadSamples;
    /** Set under its lock when that phase is over, so a notify that comes before the wait holds. */
    public boolean pingDone, downloadDone;

    public TrafficMonitor(Context context, MonitorListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        tasks = new ArrayList<>();
        downloadCount = 0;
        uploadCount = 0;
        uploadSamples = new ArrayList<>();
        downloadSamples = new ArrayList<>();
    }

    public void startLoop() {
        // runMonitorLoop blocks until two phases finish, so it runs inside a task instead of on
        // the caller's thread.
        LoopTask loopTask = new LoopTask();
        tasks.add(loopTask);
        TaskRunner.execute(loopTask);
    }

    /**
     * Neither wait has a timeout. Only PingTask.onSuccess releases pingLock, and only
     * onDownloadFinished releases downloadLock; each sets its flag first, so the loop does not wait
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
        // Reached only after the listener has its ping result, because PingTask.onSuccess calls
        // onPingResult before it sets pingDone.
        startDownload();
        synchronized (downloadLock) {
            try {
                while (!downloadDone) {
                    downloadLock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        // startUpload returns at once, so the loop task ends here while the upload sampler keeps
        // running until onUploadFinished.
        startUpload();
    }

    public final void startPingTask() {
        PingTask task = new PingTask();
        tasks.add(task);
        TaskRunner.executeSingle(task);
        if (listener != null) {
            // Start notifications are posted to the main thread; each notify method checks
            // listener again because release may clear it before the posted call runs.
            ThreadUtils.runOnMainThread(this::notifyPingStart);
        }
    }

    /**
     * Starts the download tester and samples its speed once a second. The repeating task is held
     * in downloadTask, which finishDownload cancels.
     */
    public final void startDownload() {
        DownloadTester.getInstance().start(this);
        downloadTask = new DownloadSampleTask();
        tasks.add(downloadTask);
        TaskRunner.executeAtFixedRate(downloadTask, 1, TimeUnit.SECONDS);
        if (listener != null) {
            ThreadUtils.runOnMainThread(this::notifyDownloadStart);
        }
    }

    /**
     * Upload counterpart: the repeating sampler held in uploadTask runs until finishUpload
     * cancels it.
     */
    public final void startUpload() {
        UploadTester.getInstance().start(this);
        uploadTask = new UploadSampleTask();
        tasks.add(uploadTask);
        TaskRunner.executeAtFixedRate(uploadTask, 1, TimeUnit.SECONDS);
        if (listener != null) {
            ThreadUtils.runOnMainThread(this::notifyUploadStart);
        }
    }

    /**
     * Tester progress text and errors are not forwarded; the listener's progress comes from the
     * sampler tasks instead.
     */
    @Override
    public void onProgress(String speed) {
    }

    @Override
    public void onUploadFinished() {
        finishUpload();
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onDownloadFinished() {
        // finishDownload runs before the flag is set, so the download sampler is cancelled and its
        // result reported before the loop starts uploading.
        finishDownload();
        synchronized (downloadLock) {
            downloadDone = true;
            downloadLock.notifyAll();
        }
    }

    /**
     * Reports the peak sample, so samples of 2, 5 and 3 give formatSpeed(5). With no samples
     * nothing is reported. The listener is called directly, not posted to the main thread.
     */
    public final void finishDownload() {
        TaskRunner.cancel(downloadTask);
        DownloadTester.getInstance().stop();
        if (downloadSamples != null && !downloadSamples.isEmpty()) {
            long max = Collections.max(downloadSamples);
            if (listener != null) {
                listener.onDownloadResult(SpeedTestUtils.formatSpeed(max));
            }
        }
    }

    /**
     * Reports the average of the upload samples gathered in uploadSamples.
     */
    public final void finishUpload() {
        // Unlike finishDownload, this reports a result even when no samples were taken.
        TaskRunner.cancel(uploadTask);
        UploadTester.getInstance().stop();
        if (listener != null) {
            listener.onUploadResult(SpeedTestUtils.formatSpeed(SpeedTestUtils.average(uploadSamples)));
        }
    }

    public void release() {
        TaskRunner.cancelAll(tasks);
        DownloadTester.getInstance().stop();
        UploadTester.getInstance().stop();
        // With listener null, every later callback in this class does nothing, including start
        // notifications already posted.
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

        @Override
        public void onSuccess(Integer delayInMs) {
            String tip;
            // A delay of -1 means the ping failed and shows the ping_failed string; a delay of 35
            // shows "35ms".
            if (delayInMs == -1)
                tip = context.getString(R.string.ping_failed);
            else
                tip = delayInMs + "ms";
            if (listener != null) {
                listener.onPingResult(tip);
            }
            // The loop is woken only after the listener has the result, so ping output always
            // comes before the download phase starts.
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

    public class DownloadSampleTask extends TaskRunner.Task<Long> {

        @Override
        public Long doInBackground() throws Throwable {
            return SpeedTestUtils.sampleDownloadSpeed();
        }

        @Override
        public void onSuccess(Long speedInBps) {
            // downloadCount also serves as the download tester's progress, one step per one-second
            // sample.
            downloadCount++;
            // The samples gathered here give the peak that finishDownload reports.
            downloadSamples.add(speedInBps);
            if (listener != null) {
                listener.onDownloadProgress(SpeedTestUtils.formatSpeed(speedInBps));
            }
            DownloadTester.getInstance().setProgress(downloadCount);
        }

        @Override
        public void onFail(Throwable throwable) {

        }

        @Override
        public void onCancel() {

        }
    }

    public class UploadSampleTask extends TaskRunner.Task<Long> {

        @Override
        public Long doInBackground() throws Throwable {
            return SpeedTestUtils.sampleUploadSpeed();
        }

        @Override
        public void onSuccess(Long speedInBps) {
            // uploadCount also serves as the upload tester's progress, one step per sample.
            uploadCount++;
            // The samples gathered here give the average that finishUpload reports.
            uploadSamples.add(speedInBps);
            if (listener != null) {
                listener.onUploadProgress(SpeedTestUtils.formatSpeed(speedInBps));
            }
            UploadTester.getInstance().setProgress(uploadCount);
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
