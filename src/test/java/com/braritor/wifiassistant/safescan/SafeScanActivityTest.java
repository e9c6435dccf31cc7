package com.braritor.wifiassistant.safescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.wifi.devices.WiFiDevicesActivity;
import com.galvevia.almighty.IpScanner;
import com.galvevia.almighty.LanDevice;
import com.galvevia.almighty.TaskRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SafeScanActivityTest {

    // Loopback only: the scanner probes the /24 of the Wi-Fi address, so 127.0.0.1 keeps it on 127.0.0.x.
    @Before
    public void loopbackWifi() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scanCountsAnsweringHostsAndResultLinksToDeviceList() throws Exception {
        SafeScanActivity activity = Robolectric.buildActivity(SafeScanActivity.class).setup().get();
        // The rows cover hosts 1 to 254, so index 253 holds the .254 address.
        assertEquals(254, activity.devices.size());
        assertEquals("127.0.0.254", activity.devices.get(253).getIp());
        // The deadline uses the real clock because probes take real time on background threads,
        // which the Robolectric clock does not drive.
        long deadline = System.currentTimeMillis() + 30000;
        // peek leaves the Intent queued; getNextStartedActivity after the loop pops it.
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // Advances the clock 100 ms and runs the main-thread callbacks the probes have posted
            // meanwhile.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent result = shadowOf(activity).getNextStartedActivity();

        // Every host that answered replaced its probed row; the others were dropped.
        List<LanDevice> found = (List<LanDevice>) result.getSerializableExtra("devices_list");
        assertTrue(found.contains(new LanDevice("127.0.0.1", false)));
        // The stored count, the remaining rows and the Intent's list all agree, because rows for
        // silent hosts were removed.
        assertEquals(found.size(), activity.deviceCount);
        assertEquals(found.size(), activity.devices.size());
        for (LanDevice device : activity.devices) {
            assertTrue(device.isOnline());
        }
        assertEquals(activity.getString(R.string.online_devices, found.size()), activity.countView.getText().toString());
        assertEquals(found.size(), result.getIntExtra("devices_num", -1));

        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        TextView title = screen.container.findViewById(R.id.tv_safe_title);
        assertEquals(activity.getString(R.string.result_safe_scan, found.size()), title.getText().toString());
        screen.container.findViewById(R.id.go_devices).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(WiFiDevicesActivity.class.getName(), list.getComponent().getClassName());
        WiFiDevicesActivity devices = Robolectric.buildActivity(WiFiDevicesActivity.class, list).setup().get();
        RecyclerView rows = devices.recyclerView;
        assertEquals(found.size(), rows.getAdapter().getItemCount());
        // Lays the list out at 1000 × 2000 px so that row 0 has a bound view to read.
        rows.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        TextView name = rows.getChildAt(0).findViewById(R.id.device_name);
        assertEquals(found.get(0).getName(), name.getText().toString());
    }

    @Test
    public void leavingMidScanCancelsProbes() throws Exception {
        ActivityController<SafeScanActivity> controller = Robolectric.buildActivity(SafeScanActivity.class).setup();
        SafeScanActivity activity = controller.get();
        IpScanner scanner = activity.scanner;
        // Run main-thread tasks one at a time until the probes are started, then leave at once.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        for (int i = 0; i < 100 && scanner.probeTasks.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The activity is taken through pause, stop and destroy right after the probes start,
        // before any answer can be handled.
        controller.pause().stop().destroy();

        // All 254 probes were created before leaving, and every one is cancelled.
        assertEquals(254, scanner.probeTasks.size());
        for (TaskRunner.Task task : scanner.probeTasks) {
            assertTrue(task.isCancelled());
        }
        // Loopback probes answer within milliseconds; none of their results may count afterwards.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, activity.deviceCount);
        assertEquals(0, scanner.scannedCount);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedProbesCountAsOfflineSoTheScanFinishes() {
        List<List<LanDevice>> finished = new ArrayList<>();
        // Only onScanFinished records anything; the other callbacks are left empty so the finish
        // call can be counted.
        IpScanner scanner = new IpScanner(new IpScanner.ScanCallback() {
            public void onHostListReady(List<LanDevice> hostAddresses) {
            }

            public void onDeviceFound(LanDevice device) {
            }

            public void onDeviceOnline(LanDevice device) {
            }

            public void onScanFinished(List<LanDevice> devices) {
                finished.add(devices);
            }
        });
        // The constructor already filled hostAddresses without an activity. Failing each host's
        // probe directly drives the scanner to its end.
        for (LanDevice host : scanner.hostAddresses) {
            scanner.new HostProbeTask(host.getIp()).onFail(new IOException("probe failed"));
        }
        // The finish callback is posted to the main looper, so idling runs it. It must run exactly
        // once, with an empty list, since no host answered.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, finished.size());
        assertTrue(finished.get(0).isEmpty());
    }
}
