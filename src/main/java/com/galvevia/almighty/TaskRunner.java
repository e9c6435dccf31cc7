/*
 * Three daemon pools run Task objects: a growing pool for independent work, a single thread that
 * runs tasks one at a time in submit order, and a two-thread scheduler for repeats. A Task
 * computes in doInBackground on a worker, then posts onSuccess or onFail to the main thread
 * through ThreadUtils. A cancel seen first suppresses that delivery, and cancel posts onCancel
 * once.
 */
package com.galvevia.almighty;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs Tasks on worker threads and delivers their results on the main thread.
 */
public class TaskRunner {
    // Daemon workers, so an idle pool never keeps the process alive.
    private static final ThreadFactory FACTORY = r -> {
        Thread thread = new Thread(r, "TaskRunner");
        thread.setDaemon(true);
        return thread;
    };
    private static final ExecutorService POOL = Executors.newCachedThreadPool(FACTORY);
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor(FACTORY);
    /**
     * Two threads, so at most two repeating tasks run at the same moment.
     */
    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(2, FACTORY);

    public static <T> void execute(Task<T> task) {
        // The future is stored after submit returns, so run may begin before it is set.
        task.future = POOL.submit(task);
    }

    public static <T> void executeSingle(Task<T> task) {
        task.future = SINGLE.submit(task);
    }

    // The first run starts one period later; onSuccess is delivered after every run until cancel.
    public static <T> void executeAtFixedRate(Task<T> task, long period, TimeUnit unit) {
        task.future = SCHEDULED.scheduleAtFixedRate(task, period, period, unit);
    }

    public static void cancel(Task task) {
        if (task != null) {
            task.cancel();
        }
    }

    public static void cancelAll(List<? extends Task> tasks) {
        // A copy: a running loop task may still be adding to the list.
        for (Task task : tasks.toArray(new Task[0])) {
            task.cancel();
        }
    }

    public abstract static class Task<T> implements Runnable {
        /**
         * Volatile, because it is set on the caller's thread and read on the worker and the main
         * thread.
         */
        private volatile boolean cancelled;
        private volatile Future<?> future;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onFail(Throwable t);

        public abstract void onCancel();

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            if (cancelled) {
                // cancel() may have come before the future was stored: stop the repeats here.
                if (future != null) {
                    future.cancel(false);
                }
                return;
            }
            try {
                // Any Throwable is caught, so the scheduler does not stop a repeating task that
                // fails; its onFail is posted after each failed run.
                final T result = doInBackground();
                ThreadUtils.post(() -> {
                    // Checked again on the main thread: a cancel that comes between finishing and
                    // delivery drops the result.
                    if (!cancelled) {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                ThreadUtils.post(() -> {
                    if (!cancelled) {
                        onFail(t);
                    }
                });
            }
        }

        public void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            if (future != null) {
                // Passing true interrupts a worker that is mid-run.
                future.cancel(true);
            }
            // A second cancel returns above, so onCancel is posted at most once.
            ThreadUtils.post(this::onCancel);
        }
    }
}
