package com.galvevia.almighty;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Download side of the speed test: reads the server's byte stream until stopped.
 */
public class DownloadTester extends TransferTester<DownloadTester.Callback> {
    private static final DownloadTester INSTANCE = new DownloadTester();

    private DownloadTester() {
        super('D');
    }

    public static DownloadTester getInstance() {
        return INSTANCE;
    }

    @Override
    void move(Socket socket, byte[] buffer) throws IOException {
        InputStream in = socket.getInputStream();
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.addAndGet(n);
        }
    }

    @Override
    void finished(Callback callback) {
        callback.onDownloadFinished();
    }

    public interface Callback extends TransferTester.Callback {
        void onDownloadFinished();
    }
}
