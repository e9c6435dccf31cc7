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
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.SpeedTestUtils;
import com.galvevia.almighty.TrafficMonitor;
import com.galvevia.almighty.TransferTester;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedMeasureActivityTest {

    @Before
    public void pointAtServer() throws Exception {
        PrefStore.putString(SpeedTestUtils.KEY_SERVER, SpeedTestServer.start());
    }

    // Idles the main looper (its clock moves 100 ms a turn) until done, for at most 30 s.
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static Intent runToResult(SpeedMeasureActivity activity) throws InterruptedException {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fullRunFillsRowsFromMovedBytesAndOpensResult() throws Exception {
        long sent = SpeedTestServer.bytesSent.get();
        long received = SpeedTestServer.bytesReceived.get();
        SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
        Intent result = runToResult(activity);

        TrafficMonitor monitor = activity.speedTester;
        assertEquals(TransferTester.SAMPLES, monitor.speedSamples.size());
        assertEquals(TransferTester.SAMPLES, monitor.pingSamples.size());
        assertTrue(Collections.max(monitor.speedSamples) > 0 && SpeedTestUtils.average(monitor.pingSamples) > 0);
        assertTrue(SpeedTestServer.bytesSent.get() > sent && SpeedTestServer.bytesReceived.get() > received);
        assertTrue(activity.items.get(0).value.matches("\\d+ms"));
        String download = SpeedTestUtils.formatSpeed(Collections.max(monitor.speedSamples));
        assertEquals(download, activity.items.get(1).value);
        assertEquals(SpeedTestUtils.formatSpeed(SpeedTestUtils.average(monitor.pingSamples)), activity.items.get(2).value);
        assertEquals(1, activity.state);
        assertEquals(activity.getString(R.string.restart_test), activity.actionButton.getText().toString());

        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(download, result.getStringExtra("speed"));
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        TextView title = screen.container.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.result_speed_title, download), title.getText().toString());
        TextView content = screen.container.findViewById(R.id.tv_speed_content);
        assertTrue(content.getText().toString().endsWith("M宽带"));
    }

    @Test
    public void noNetworkShowsToastAndMeasuresNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long sent = SpeedTestServer.bytesSent.get();
        SpeedMeasureActivity activity = Robolectric.buildActivity(SpeedMeasureActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(context.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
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
        waitUntil(() -> downloading.equals(activity.statusView.getText().toString()));
        TrafficMonitor first = activity.speedTester;

        activity.actionButton.performClick();
        assertEquals(1, activity.state);
        assertEquals(activity.getString(R.string.restart_test), activity.actionButton.getText().toString());
        assertNull(first.listener);

        activity.actionButton.performClick();
        assertEquals(0, activity.state);
        assertEquals(activity.getString(R.string.stop_test), activity.actionButton.getText().toString());
        assertEquals("--ms", activity.items.get(0).value);
        assertNotSame(first, activity.speedTester);
        Intent result = runToResult(activity);
        assertEquals(SpeedTestUtils.formatSpeed(Collections.max(activity.speedTester.speedSamples)),
                result.getStringExtra("speed"));
    }
}
