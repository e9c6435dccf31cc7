/*
 * The 'U' side of TransferTester, kept as one shared instance so that
 * SpeedTestUtils.sampleUploadSpeed samples the transfer that start began.
 */
package com.galvevia.almighty;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Upload side of the speed test: writes to the server until stopped.
 */
public class UploadTester extends TransferTester<UploadTester.Callback> {
    private static final UploadTester INSTANCE = new UploadTester();

    private UploadTester() {
        super('U');
    }

    public static UploadTester getInstance() {
        return INSTANCE;
    }

    @Override
    void move(Socket socket, byte[] buffer) throws IOException {
        OutputStream out = socket.getOutputStream();
        // Never returns normally: the loop ends only when a write throws, as it does after stop
        // closes the socket, and each full buffer is counted once written.
        while (true) {
            out.write(buffer);
            bytes.addAndGet(buffer.length);
        }
    }

    @Override
    void finished(Callback callback) {
        callback.onUploadFinished();
    }

    public interface Callback extends TransferTester.Callback {
        void onUploadFinished();
    }
}
