/*
 * Robolectric tests of what the app does at start-up with its OAID: which conversion reports reach
 * a ConversionServer, and what PrefStore keeps afterwards. A last test checks the notification
 * that KeepAliveService posts. @Before points Constants.appChannel at a fresh server's url().
 * @After puts the old value back and clears the static state the tests touch, so one test does not
 * leak into the next. Report work runs when settle() idles the main looper, so the endpoint set in
 * @Before is already in place when the report is made. Tests that need a second attempt call
 * SdkManager.getInstance().onOaidReady() and then settle again.
 */
package com.galvevia.almighty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.galvevia.conversion.ConversionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The app's start: OAID answer -> install / next-day conversion reports; the keep-alive notification. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ConversionServer server;
    private String endpoint;

    @Before
    public void startEndpoint() throws Exception {
        endpoint = Constants.appChannel;
        // ConversionTracker.instance is cleared at both ends of every test, so a tracker built in
        // one test is not used by the next.
        ConversionTracker.instance = null;
        // Tests start against a server made with "YOUR_TOKEN", whose requests the tests expect to
        // pass. The retry test swaps in one made with "OTHER_TOKEN", which the tests expect to
        // reject.
        useEndpoint("YOUR_TOKEN");
    }

    @After
    public void stopEndpoint() {
        server.stop();
        Constants.appChannel = endpoint;
        // DeviceIdStore.oaid is static, so it is cleared here to keep one test's OAID out of the
        // next.
        DeviceIdStore.oaid = null;
        ConversionTracker.instance = null;
    }

    /**
     * Stopping the earlier server before starting the new one leaves only one running. Pointing
     * Constants.appChannel at the new url() sends the app's next report there.
     */
    private void useEndpoint(String token) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = ConversionServer.start(0, token);
        Constants.appChannel = server.url();
    }

    /** Runs the main looper (the OAID answer), then waits for the report's own thread to finish. */
    private static void settle() throws InterruptedException {
        // Idling first lets the queued OAID answer start the report before isBusy() is polled.
        // Polling first could find the tracker idle and return before any report began.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls every 5 ms for at most 10 000 ms. If the report is still busy after that, the
        // assertion below fails the test instead of letting a stuck report hang it.
        long deadline = System.currentTimeMillis() + 10000;
        while (ConversionTracker.getInstance().isBusy() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertFalse(ConversionTracker.getInstance().isBusy());
    }

    @Test
    public void installReportIsSignedAndStored() throws Exception {
        // Robolectric's Settings.Secure keeps this value, and the test expects the app to read it
        // as its OAID and save it under PrefKeys.oaid.
        Settings.Secure.putString(app.getContentResolver(), "oaid", "oaid-1");
        // Registers "store" and "7" with the server for "oaid-1". The last assertion expects that
        // "7" to appear after Constants.userId in the uid.
        server.attribute("oaid-1", "store", "7");
        settle();
        assertEquals("oaid-1", PrefStore.getString(PrefKeys.oaid));
        assertEquals(0, server.rejected.get());
        assertEquals(1, server.conversions.size());
        Map<String, String> sent = server.conversions.get(0);
        assertEquals(String.valueOf(TaskType.INSTALL.getCode()), sent.get("event_type"));
        assertEquals("oaid-1", sent.get("oaid"));
        assertTrue(PrefStore.getBoolean(PrefKeys.installReported));
        // conv_time is sent in whole seconds while PrefKeys.conversionTime holds milliseconds, so
        // the stored value is divided by 1000 with truncation. For example, 5 123 ms is compared
        // with "5".
        assertEquals(Long.parseLong(sent.get("conv_time")), PrefStore.getLong(PrefKeys.conversionTime) / 1000);
        assertEquals(Constants.userId + "_7", DeviceStateHelper.getUid());
    }

    @Test
    public void nextDayReportWaitsForALaterDay() throws Exception {
        // The install is already reported and the conversion time is now. A next-day check made on
        // the same day must send nothing.
        PrefStore.putBoolean(PrefKeys.installReported, true);
        PrefStore.putLong(PrefKeys.conversionTime, System.currentTimeMillis());
        settle();
        assertTrue(server.conversions.isEmpty());
        assertFalse(PrefStore.getBoolean(PrefKeys.nextDayReported));

        // One millisecond before today's start falls on yesterday, so the same check now finds the
        // next-day report due.
        PrefStore.putLong(PrefKeys.conversionTime, DateUtils.getTodayStart() - 1);
        // Runs the report step again without restarting the app, and settle() then waits for it to
        // finish.
        SdkManager.getInstance().onOaidReady();
        settle();
        assertEquals(1, server.conversions.size());
        assertEquals(String.valueOf(TaskType.KEEP_NEXT_DAY.getCode()), server.conversions.get(0).get("event_type"));
        assertTrue(PrefStore.getBoolean(PrefKeys.nextDayReported));
    }

    @Test
    public void errorAnswerLeavesInstallUnreportedAndRetries() throws Exception {
        // No OAID on this device; the app was first started ten seconds ago.
        useEndpoint("OTHER_TOKEN");
        PrefStore.putLong(PrefKeys.activeTime, System.currentTimeMillis() - 10000);
        settle();
        // The server made with "OTHER_TOKEN" rejects the install report once.
        // PrefKeys.installReported stays false, which leaves the install still due.
        assertEquals(1, server.rejected.get());
        assertFalse(PrefStore.getBoolean(PrefKeys.installReported));

        useEndpoint("YOUR_TOKEN");
        // With an accepting server back in place, a second onOaidReady() resends the install
        // report, and exactly one conversion arrives.
        SdkManager.getInstance().onOaidReady();
        settle();
        assertEquals(1, server.conversions.size());
        assertTrue(PrefStore.getBoolean(PrefKeys.installReported));
    }

    @Test
    public void keepAliveServicePostsItsNotification() {
        // Robolectric queues every startService intent. Other services the app starts are skipped
        // until KeepAliveService's intent is found, and null means it was never started.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(KeepAliveService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the app's start starts KeepAliveService", started);
        // Cleared before create(), so the service does not reuse a ForegroundNotifier left over
        // from an earlier test.
        ForegroundNotifier.instance = null;
        // create() runs the service's onCreate with the intent the app sent.
        // getLastForegroundNotification then returns the last notification it passed to
        // startForeground.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(IconRes.smallIcon, notification.getSmallIcon().getResId());
        // Inflating through RemoteViews fails on any view a notification cannot show.
        assertNotNull(notification.contentView.apply(app, new FrameLayout(app)));
    }
}
