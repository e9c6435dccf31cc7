/*
 * Tests the traffic statistics screens with no real network statistics. Two Robolectric shadows
 * replace NetworkStatsManager and NetworkStats and answer every query from the static USAGE table.
 * setUp fills that table for two installed packages, giving each one row at today's start and one
 * at the month's start. Expected figures are summed from the same table by used() and formatted
 * with Formatter.formatFileSize, so the assertions compare like with like. The flow runs
 * statistics screen, then result screen, then details screen, each built from the intent the one
 * before it started. The last two tests call TrafficDatabase and TrafficUtils directly.
 */
package com.braritor.wifiassistant.trafficstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.galvevia.almighty.DateUtils;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.TrafficDatabase;
import com.galvevia.almighty.TrafficListFragment;
import com.galvevia.almighty.TrafficRecord;
import com.galvevia.almighty.TrafficUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Config shadows apply to every test in the class, so every NetworkStatsManager and
 * NetworkStats used here answers from USAGE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TrafficStatisticsTest.ShadowStatsManager.class, TrafficStatisticsTest.ShadowStats.class})
public class TrafficStatisticsTest {
    /** Mobile usage rows {uid, time, bytes}: per app, some today and some earlier this month. */
    static final List<long[]> USAGE = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    // Sums the bytes of rows whose time is at or after start, for one uid or for all uids when uid
    // is negative. With setUp's data, used(-1, monthStart) = 300,000 + 5,000,000 + 800,000 +
    // 100,000 = 6,200,000. used(-1, todayStart) is 1,100,000, unless both starts are the same
    // instant, in which case the month rows count too.
    static long used(int uid, long start) {
        long sum = 0;
        for (long[] row : USAGE) {
            if ((uid < 0 || row[0] == uid) && row[1] >= start) sum += row[2];
        }
        return sum;
    }

    @Implements(NetworkStatsManager.class)
    public static class ShadowStatsManager {
        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int type, String subscriber, long start, long end) {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            ReflectionHelpers.setField(bucket, "mRxBytes", type == ConnectivityManager.TYPE_MOBILE ? used(-1, start) : 0L);
            return bucket;
        }

        @Implementation
        protected NetworkStats queryDetailsForUid(int type, String subscriber, long start, long end, int uid) {
            NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
            ((ShadowStats) Shadow.extract(stats)).bytes = type == ConnectivityManager.TYPE_MOBILE ? used(uid, start) : 0L;
            return stats;
        }
    }

    @Implements(NetworkStats.class)
    public static class ShadowStats {
        /**
         * -1 means no bucket remains, so a query always yields exactly one bucket, even when the
         * sum is 0. Reading that bucket sets bytes back to -1.
         */
        long bytes = -1;

        @Implementation
        protected boolean hasNextBucket() {
            return bytes >= 0;
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            ReflectionHelpers.setField(bucket, "mRxBytes", bytes);
            bytes = -1;
            return true;
        }
    }

    @Before
    public void setUp() {
        // AsyncTask work now runs inline on the calling thread. Anything it posts to the main
        // thread still needs the looper idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The stats service only has to exist: the shadows above answer its queries.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                (INetworkStatsService) Proxy.newProxyInstance(INetworkStatsService.class.getClassLoader(),
                        new Class<?>[]{INetworkStatsService.class}, (proxy, method, args) -> null));
        // install appends to the static table, so clearing it keeps rows from piling up across
        // tests.
        USAGE.clear();
        // Alpha leads by month (5,300,000 against 900,000) and Beta leads by today (800,000
        // against 300,000).
        install("com.example.alpha", "Alpha", 10001, 300_000L, 5_000_000L);
        install("com.example.beta", "Beta", 10002, 800_000L, 100_000L);
        // With the SIM ready the statistics screen goes on to the result screen. The no-SIM test
        // sets it back to absent.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    private void install(String pkg, String label, int uid, long today, long earlier) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Row times equal the period starts exactly, so the at-or-after test in used() counts
        // them.
        USAGE.add(new long[]{uid, DateUtils.getTodayStart(), today});
        USAGE.add(new long[]{uid, DateUtils.getMonthStart(), earlier});
    }

    private Intent startedIntent(Class<?> screen) {
        // Up to 20 rounds of idling and popping. Intents for other screens are dropped along the
        // way, and the test fails if the wanted screen never starts.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    // The statistics activity is used only to start the result screen. The last idle lets the
    // result screen's posted updates fill its views.
    private TrafficResultActivity openResult() {
        Robolectric.buildActivity(TrafficStatisticsActivity.class).setup();
        Intent intent = startedIntent(TrafficResultActivity.class);
        TrafficResultActivity result = Robolectric.buildActivity(TrafficResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private String size(long bytes) {
        return Formatter.formatFileSize(app, bytes);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsTodayAndMonthTotals() {
        // Presetting the allowance gives tv_month_total a value to show, "2.0". The allowance
        // dialog test leaves it unset instead.
        PrefStore.putFloat("month_total_traffic", 2f);
        TrafficResultActivity result = openResult();
        assertEquals(size(used(-1, DateUtils.getTodayStart())), text(result, R.id.tv_today_used));
        assertEquals(size(used(-1, DateUtils.getMonthStart())), text(result, R.id.tv_month_used));
        // Both the month-used and the total-used fields show the month sum, 6,200,000 bytes with
        // setUp's data.
        assertEquals(size(used(-1, DateUtils.getMonthStart())), text(result, R.id.tv_total_used));
        assertEquals("2.0", text(result, R.id.tv_month_total));
    }

    @Test
    public void allowanceDialogStoresValueAndRefusesEmpty() {
        TrafficResultActivity result = openResult();
        // With no allowance stored, the result screen opens a dialog asking for one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_traffic_ok).performClick();
        // OK with an empty field shows traffic_total_invalid, keeps the dialog open and stores
        // nothing.
        assertEquals(app.getString(R.string.traffic_total_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0f, PrefStore.getFloat("month_total_traffic"), 0f);

        ((EditText) dialog.findViewById(R.id.et_traffic_total)).setText("1.5");
        dialog.findViewById(R.id.btn_traffic_ok).performClick();
        // A valid "1.5" closes the dialog, is stored as 1.5f, and the screen refreshes its month
        // total while still showing today's figure.
        assertFalse(dialog.isShowing());
        assertEquals(1.5f, PrefStore.getFloat("month_total_traffic"), 0f);
        assertEquals("1.5", text(result, R.id.tv_month_total));
        assertEquals(size(used(-1, DateUtils.getTodayStart())), text(result, R.id.tv_today_used));
    }

    @Test
    public void detailsTabsListAppsSortedByUse() {
        PrefStore.putFloat("month_total_traffic", 2f);
        openResult().findViewById(R.id.btn_details).performClick();
        TrafficDetailsActivity details = Robolectric.buildActivity(TrafficDetailsActivity.class,
                startedIntent(TrafficDetailsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long todayA = used(10001, DateUtils.getTodayStart());
        long todayB = used(10002, DateUtils.getTodayStart());
        // Both tabs use the same order, decided by today's use. Normally Alpha has 300,000 and
        // Beta 800,000, so Beta comes first. When today's start equals the month's start, Alpha
        // has 5,300,000 and Beta 900,000, so Alpha comes first.
        String[] order = todayB >= todayA ? new String[]{"Beta", "Alpha"} : new String[]{"Alpha", "Beta"};
        int[] uids = todayB >= todayA ? new int[]{10002, 10001} : new int[]{10001, 10002};
        // Tab 0 is checked against sums since today's start and tab 1 against sums since the
        // month's start.
        long[] starts = {DateUtils.getTodayStart(), DateUtils.getMonthStart()};
        for (int tab = 0; tab < 2; tab++) {
            assertEquals(app.getString(tab == 0 ? R.string.traffic_monthly : R.string.traffic_weekly),
                    details.tabLayout.getTabAt(tab).getText().toString());
            details.viewPager.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            // Gets the fragment behind the tab from the pager's adapter so its list can be laid
            // out.
            TrafficListFragment page = (TrafficListFragment) details.viewPager.getAdapter().instantiateItem(details.viewPager, tab);
            RecyclerView list = page.recyclerView;
            // measure(0, 0) passes UNSPECIFIED specs. The 480x2000 layout then attaches enough
            // rows to hold both apps.
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            for (int row = 0; row < 2; row++) {
                // In each row, item_traffic_size holds the app label and item_traffic_today holds
                // the formatted byte count.
                assertEquals(order[row], ((TextView) list.getChildAt(row).findViewById(R.id.item_traffic_size)).getText());
                assertEquals(size(used(uids[row], starts[tab])),
                        ((TextView) list.getChildAt(row).findViewById(R.id.item_traffic_today)).getText().toString());
            }
        }
    }

    @Test
    public void noSimShowsMessageAndCloses() {
        // With no SIM, the statistics screen toasts traffic_no_sim and finishes within 3 s of
        // looper time.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        TrafficStatisticsActivity screen = Robolectric.buildActivity(TrafficStatisticsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(app.getString(R.string.traffic_no_sim), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storeSavesFindsAndUpdatesRecord() {
        // Records are keyed by package name. update inserts a new package and replaces an existing
        // one, so three updates leave a count of 2.
        TrafficDatabase store = TrafficDatabase.getInstance(app);
        assertNull(store.find("com.example.alpha"));
        // The constructor takes the package, then the month total, then the today total, as the
        // getters below confirm.
        store.update(new TrafficRecord("com.example.alpha", 5000L, 300L));
        store.update(new TrafficRecord("com.example.beta", 900L, 800L));
        TrafficRecord found = store.find("com.example.alpha");
        assertEquals(5000L, (long) found.getMonthTotalBytes());
        assertEquals(300L, (long) found.getTodayTotalBytes());
        found.setTodayTotalBytes(0L);
        store.update(found);
        assertEquals(0L, (long) store.find("com.example.alpha").getTodayTotalBytes());
        assertEquals(800L, (long) store.find("com.example.beta").getTodayTotalBytes());
        assertEquals(2, store.dao.count());
    }

    @Test
    public void legacyTodayCountOfAnUncachedPackageKeepsItsStoredTotal() {
        TrafficDatabase.getInstance(app).update(new TrafficRecord("com.example.alpha", 5000L, 300L));
        // For a package that only has a stored record, the result is that record's today total of
        // 300, unchanged.
        assertEquals(300L, TrafficUtils.getTrafficSinceLast(app, "com.example.alpha"));
    }
}
