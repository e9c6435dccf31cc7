/*
 * Opens one socket per measurement to the server address kept in PrefStore, and ping times a
 * single reply byte. Download and upload speeds come from the tester singletons' samples, and this
 * class also formats and averages them.
 */
package com.galvevia.almighty;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Locale;

/**
 * Speed-test measurements against the server whose "host:port" address is stored under
 * KEY_SERVER. Speeds are bytes per second; formatSpeed shows them in MB/s as "12.34mb/s".
 */
public class SpeedTestUtils {
    public static final String KEY_SERVER = "speed_test_server";
    public static final String DEFAULT_SERVER = "127.0.0.1:8080";

    /**
     * Opens a connection to the server and sends the one-byte command: 'P' ping, 'D' download,
     * 'U' upload.
     */
    public static Socket connect(char command) throws IOException {
        String[] address = PrefStore.getString(KEY_SERVER, DEFAULT_SERVER).split(":");
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 3000);
        // Both the connect and every later read give up after 3000 ms, which surfaces as an
        // IOException.
        socket.setSoTimeout(3000);
        socket.getOutputStream().write(command);
        return socket;
    }

    /**
     * Milliseconds from connecting to the server until its ping answer arrives, or -1 on failure.
     */
    public static int ping() {
        long start = System.nanoTime();
        try (Socket socket = connect('P')) {
            if (socket.getInputStream().read() == -1) {
                return -1;
            }
            // The time includes the connect and the command write as well as the reply; a read
            // timeout lands in the catch and gives -1.
            return (int) ((System.nanoTime() - start) / 1000000);
        } catch (IOException e) {
            return -1;
        }
    }

    public static long sampleDownloadSpeed() {
        return DownloadTester.getInstance().sample();
    }

    public static long sampleUploadSpeed() {
        return UploadTester.getInstance().sample();
    }

    public static String formatSpeed(long bytesPerSecond) {
        // Locale.US keeps '.' as the decimal separator; 1048576 bytes per second gives "1.00mb/s".
        return String.format(Locale.US, "%.2fmb/s", bytesPerSecond / (1024.0 * 1024.0));
    }

    public static long average(List<Long> samples) {
        if (samples.isEmpty()) {
            return 0;
        }
        long sum = 0;
        for (long sample : samples) {
            sum += sample;
        }
        // Integer division truncates: samples 3 and 4 average to 3, and an empty list gives 0.
        return sum / samples.size();
    }
}
