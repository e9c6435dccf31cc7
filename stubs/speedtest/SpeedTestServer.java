/*
 * One accepting thread hands each connection to its own daemon thread, so pings, downloads and
 * uploads can run side by side, while the byte counters and uploadRate are static and shared by
 * all of them; getAddress gives null until start has run.
 */
package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the remote speed-test server the app measures against. One port on 127.0.0.1;
 * each connection sends one command byte: 'P' is answered with one byte (the ping), 'D' gets an
 * endless byte stream until the client closes (download), 'U' is read and dropped until the
 * client closes (upload), at uploadRate bytes a second when that is set. It counts the bytes it
 * sent and received.
 */
public class SpeedTestServer {
    public static final AtomicLong bytesSent = new AtomicLong();
    public static final AtomicLong bytesReceived = new AtomicLong();
    public static volatile long uploadRate;
    private static ServerSocket serverSocket;

    /** Starts the server once and returns its address, "127.0.0.1:port". */
    public static synchronized String start() throws IOException {
        if (serverSocket == null) {
            serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            daemon(SpeedTestServer::acceptLoop);
        }
        return getAddress();
    }

    public static synchronized String getAddress() {
        return serverSocket == null ? null : "127.0.0.1:" + serverSocket.getLocalPort();
    }

    private static void acceptLoop() {
        while (true) {
            try {
                Socket client = serverSocket.accept();
                daemon(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket client) {
        byte[] buffer = new byte[64 * 1024];
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            int command = in.read();
            if (command == 'P') {
                out.write('P');
            } else if (command == 'D') {
                while (true) {
                    out.write(buffer);
                    bytesSent.addAndGet(buffer.length);
                }
            } else if (command == 'U') {
                long start = System.nanoTime();
                long read = 0;
                for (int n; (n = in.read(buffer, 0, 16 * 1024)) != -1; ) {
                    bytesReceived.addAndGet(n);
                    read += n;
                    if (uploadRate > 0) {
                        Thread.sleep(Math.max(0, read * 1000 / uploadRate - (System.nanoTime() - start) / 1000000));
                    }
                }
            }
        } catch (IOException | InterruptedException ignored) {
            // the client closed the connection
        }
    }

    private static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "speed-test-server");
        thread.setDaemon(true);
        thread.start();
    }
}
