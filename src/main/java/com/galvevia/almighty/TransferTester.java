/*
 * start closes any earlier socket, resets the counters, connects with the subclass's command and
 * runs move on a new thread, which adds to bytes. The sampler reads speed through sample and
 * reports steps through setProgress. stop ends a transfer by closing its socket, and a failure
 * while the socket is still open goes to onError.
 */
package com.galvevia.almighty;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Moves bytes to or from the speed-test server on a background thread and counts them. sample()
 * turns the count into bytes per second since the previous sample; once the sampler's progress
 * reaches SAMPLES the tester reports that it is finished, once per start.
 */
public abstract class TransferTester<C extends TransferTester.Callback> {
    public static final int SAMPLES = 4;
    /**
     * Atomic, because the transfer thread adds to it while sample reads it on another thread.
     */
    public final AtomicLong bytes = new AtomicLong();
    private final char command;
    private long sampledBytes;
    private long sampledAt;
    private Socket socket;
    private C callback;

    TransferTester(char command) {
        this.command = command;
    }

    abstract void move(Socket socket, byte[] buffer) throws IOException;

    abstract void finished(C callback);

    public synchronized void start(C callback) {
        stop();
        this.callback = callback;
        bytes.set(0);
        sampledBytes = 0;
        sampledAt = System.nanoTime();
        try {
            // The connect runs on the thread that calls start; a failure calls onError from there
            // before start returns.
            Socket s = SpeedTestUtils.connect(command);
            socket = s;
            new Thread(() -> transfer(s, callback)).start();
        } catch (IOException e) {
            callback.onError(e.toString());
        }
    }

    private void transfer(Socket s, C callback) {
        try {
            move(s, new byte[64 * 1024]);
        } catch (IOException e) {
            // A socket closed by stop() ends the transfer quietly.
            if (!s.isClosed()) {
                callback.onError(e.toString());
            }
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public synchronized long sample() {
        long now = System.nanoTime();
        long moved = bytes.get();
        // Bytes since the last sample over the nanoseconds elapsed: 2621440 bytes in 0.5 s gives
        // 5242880 B/s. The max keeps the divisor at least 1.
        long speed = (long) ((moved - sampledBytes) * 1e9 / Math.max(1, now - sampledAt));
        sampledBytes = moved;
        sampledAt = now;
        return speed;
    }

    public synchronized void setProgress(int progress) {
        if (callback == null) {
            return;
        }
        // Progress is capped at SAMPLES, so 2 gives "50%" and 6 gives "100%".
        callback.onProgress(Math.min(progress, SAMPLES) * 100 / SAMPLES + "%");
        if (progress >= SAMPLES) {
            C done = callback;
            // Cleared before finished runs, so later calls return early until the next start.
            callback = null;
            finished(done);
        }
    }

    public interface Callback {
        void onProgress(String progress);

        void onError(String errorMsg);
    }
}
