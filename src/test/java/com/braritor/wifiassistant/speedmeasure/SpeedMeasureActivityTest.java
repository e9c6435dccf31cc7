/*
 * Runs the speed measurement screen against a local SpeedTestServer whose address is stored under
 * SpeedTestUtils.KEY_SERVER before each test. The activity's TrafficMonitor measures latency,
 * download and upload off the main thread and reports back through the main looper. Tests
 * therefore sleep in real time and advance the paused looper until the result screen is started.
 * The server's cumulative bytesSent and bytesReceived counters are read before and after a run to
 * prove that bytes really moved. Other tests cover the gauge needle angle, the no-network path,
 * and stopping then restarting a run.
 */
package com.braritor.wifiassistant.speedmeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.speedmeasure.widget.SpeedMeasureView;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.SpeedTestUtils;
import com.galvevia.almighty.TrafficMonitor;
import com.galvevia.almighty.TransferTester;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedMeasureActivityTest {

    // The stand-in server reads uploads at this steady pace.
    static final long UPLOAD_RATE = 16 << 20;

    @Before
    public void pointAtServer() throws Exception {
        // start() returns the address the activity will use. Pacing uploads at 16 << 20 =
        // 16,777,216 is what lets the upload figure be checked against a known rate.
        PrefStore.putString(SpeedTestUtils.KEY_SERVER, SpeedTestServer.start());
        SpeedTestServer.uploadRate = UPLOAD_RATE;
    }

    @After
    public void unpaceServer() {
        // uploadRate is static, so it is set back to 0 to keep the pace from carrying over to
        // later tests.
        SpeedTestServer.uploadRate = 0;
    }

    // Idles the main looper (its clock moves 100 ms a turn) until done, for at most 30 s.
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock because the transfers run on real threads. Each pass
        // sleeps 20 ms of real time, then advances the looper 100 ms so callbacks posted by those
        // threads run.
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static Intent runToResult(SpeedMeasureActivity activity) throws InterruptedException {
        // peek leaves the intent in place, so the get that follows returns that same intent.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fullRunFillsRowsFromMovedBytesAndOpensResult() throws Exception {
        // The counters are static and grow across tests, so they are snapshotted here and later
        // compared with greater-than rather than for equality.
        long sent = SpeedTestServer.bytesSent.get();
        long received = SpeedTestServer.bytesReceived.get();
        SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
        Intent result = runToResult(activity);

        TrafficMonitor monitor = activity.speedTester;
        // Exactly TransferTester.SAMPLES entries in each list shows that both phases ran to the
        // end.
        assertEquals(TransferTester.SAMPLES, monitor.downloadSamples.size());
        assertEquals(TransferTester.SAMPLES, monitor.uploadSamples.size());
        assertTrue(Collections.max(monitor.downloadSamples) > 0 && SpeedTestUtils.average(monitor.uploadSamples) > 0);
        assertTrue(SpeedTestServer.bytesSent.get() > sent && SpeedTestServer.bytesReceived.get() > received);
        // Row 0 is the latency in the form "<digits>ms". Row 1 is the peak download sample,
        // formatted, and row 2 is the mean upload sample, formatted.
        assertTrue(activity.items.get(0).value.matches("\\d+ms"));
        String download = SpeedTestUtils.formatSpeed(Collections.max(monitor.downloadSamples));
        assertEquals(download, activity.items.get(1).value);
        assertEquals(SpeedTestUtils.formatSpeed(SpeedTestUtils.average(monitor.uploadSamples)), activity.items.get(2).value);
        // Each upload sample covers a full second, so the figure follows the pace the server read at.
        double ratio = SpeedTestUtils.average(monitor.uploadSamples) / (double) UPLOAD_RATE;
        // For example, a mean of 17,000,000 against 16,777,216 gives a ratio of about 1.01, which
        // lies inside (0.9, 1.3).
        assertTrue("upload/read " + ratio, ratio > 0.9 && ratio < 1.3);
        // State 1 is the stopped or finished state, in which the button offers restart_test; state
        // 0 means running.
        assertEquals(1, activity.state);
        assertEquals(activity.getString(R.string.restart_test), activity.actionButton.getText().toString());

        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result intent's "speed" extra is the same formatted peak download. ResultActivity
        // puts it into result_speed_title, and the content text ends with a fixed suffix.
        assertEquals(download, result.getStringExtra("speed"));
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        TextView title = screen.container.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.result_speed_title, download), title.getText().toString());
        TextView content = screen.container.findViewById(R.id.tv_speed_content);
        assertTrue(content.getText().toString().endsWith("M宽带"));
    }

    @Test
    public void needleSitsOnEachLabelAndRisesAcrossIt() {
        // For each gauge label the speed is set to the label minus 0.1, the label itself, and the
        // label plus 0.1. Each time the looper is idled 5 s so the needle animation settles before
        // sweepAngle is read.
        SpeedMeasureView gauge = new SpeedMeasureView(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < SpeedMeasureView.speedLabels.length; i++) {
            double label = Double.parseDouble(SpeedMeasureView.speedLabels[i]);
            float[] angles = new float[3];
            for (int j = 0; j < 3; j++) {
                gauge.setSpeed(label + (j - 1) * 0.1);
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
                angles[j] = gauge.sweepAngle;
            }
            // On a label the angle is 30 degrees times the label's index, so index 0 gives 0 and
            // index 10 gives 300.
            assertEquals(30f * i, angles[1], 0.01f);
            // The angle must rise strictly through each label. The checks below the first label
            // and above index 10 are skipped, since the needle may stop at the gauge's ends.
            assertTrue(label + " " + Arrays.toString(angles), (i == 0 || angles[0] < angles[1]) && (i == 10 || angles[1] < angles[2]));
        }
    }

    @Test
    public void noNetworkShowsToastAndMeasuresNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the activity see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long sent = SpeedTestServer.bytesSent.get();
        SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
        // Three seconds of looper time let any delayed check or toast run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(context.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // No TrafficMonitor was ever made. Row 0 keeps its "--ms" placeholder, the server counter
        // is unchanged and no result screen starts.
        assertNull(activity.speedTester);
        assertEquals(1, activity.state);
        assertEquals("--ms", activity.items.get(0).value);
        assertEquals(sent, SpeedTestServer.bytesSent.get());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void stopThenRestartRunsAgain() throws Exception {
        SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
        String downloading = activity.getString(R.string.testing_download);
        // Waits for the testing_download status, so the stop below lands in the middle of the
        // download phase.
        waitUntil(() -> downloading.equals(activity.statusView.getText().toString()));
        TrafficMonitor first = activity.speedTester;

        activity.actionButton.performClick();
        assertEquals(1, activity.state);
        assertEquals(activity.getString(R.string.restart_test), activity.actionButton.getText().toString());
        // Stopping clears the old monitor's listener, so its late callbacks reach no screen.
        assertNull(first.listener);
        // The stopped test starts no further phase.
        Thread.sleep(500);
        assertNull(first.uploadTask);

        // The second click restarts. It sets state 0, shows stop_test, resets row 0 and creates a
        // new TrafficMonitor, whose samples decide the new result.
        activity.actionButton.performClick();
        assertEquals(0, activity.state);
        assertEquals(activity.getString(R.string.stop_test), activity.actionButton.getText().toString());
        assertEquals("--ms", activity.items.get(0).value);
        assertNotSame(first, activity.speedTester);
        Intent result = runToResult(activity);
        assertEquals(SpeedTestUtils.formatSpeed(Collections.max(activity.speedTester.downloadSamples)),
                result.getStringExtra("speed"));
    }
}
