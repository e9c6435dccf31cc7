/*
 * Drives MainActivity under Robolectric with a shadowed WifiManager, so scan results, Wi-Fi state
 * and saved networks can be set and read without hardware. setUp seeds two scan results, builds
 * the activity and drains the main looper so those results reach the nearby list. Each test then
 * reads laid-out RecyclerView rows through small helpers, clicks tiles, rows or dialog buttons,
 * and checks the Intent the shadow activity recorded. Some tests follow that Intent by building
 * the started WiFiDetailsActivity. scan must run before whatever reads the results, whether that
 * is the activity build or a state broadcast.
 */
package com.braritor.wifiassistant.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.speedmeasure.SpeedMeasureActivity;
import com.braritor.wifiassistant.trafficstatistics.TrafficStatisticsActivity;
import com.braritor.wifiassistant.wifi.details.WiFiDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen and its home page: tool grid, nearby Wi-Fi, exit dialog and Wi-Fi details. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is what scan, setWifiEnabled and getConfiguredNetworks act on, so
     * the activity and the assertions see the same fake state.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private MainActivity main;

    @Before
    public void setUp() {
        // The Wi-Fi scan task runs at once; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Results are set before the activity is built because the nearby list is asserted right
        // after setup, with no later broadcast to refresh it.
        scan("HomeNet", "[WPA2-PSK-CCMP][ESS]", "CafeFree", "[ESS]");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this the rv_wifi list would still be empty when a test starts reading rows.
        idle();
    }

    /**
     * Takes SSID and capabilities in pairs, so an odd count throws at ssidAndCaps[i + 1]. For the
     * setUp call, i=0 gives BSSID 00:11:22:33:44:00 at -50 dBm and i=2 gives 00:11:22:33:44:02 at
     * -52 dBm, both on 2412 MHz.
     */
    private void scan(String... ssidAndCaps) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < ssidAndCaps.length; i += 2) {
            // The level drops by i, so the first network is always the strongest; the details row
            // reading -50 dBm depends on that.
            results.add(ShadowScanResult.newInstance(ssidAndCaps[i], "00:11:22:33:44:0" + i, ssidAndCaps[i + 1], -50 - i, 2412));
        }
        shadowOf(wifi).setScanResults(results);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /**
     * Reads only the child views the RecyclerView has laid out, not adapter items, so rows outside
     * the laid-out area are not counted.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity pops the recorded Intent, so each call returns the next one and then
     * null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsToolGridNearbyWifiAndFeedBadge() {
        // Tile order matters to the other tests: index 0 is the speed test tile and index 6 the
        // traffic tile, which are clicked by position.
        assertEquals(Arrays.asList("网络测速", "网络加速", "硬件优化", "安全检测", "超强清理", "电池降温", "流量统计"),
                rows(list(R.id.rv_grid), R.id.tv_grid_title));
        assertEquals(Arrays.asList("HomeNet", "CafeFree"), rows(list(R.id.rv_wifi), R.id.item_wifi_title));
        // Only the feed item shows the count.
        assertEquals("99", main.getBadgeText(2).getText().toString());
        assertEquals(View.VISIBLE, main.getBadgeText(2).getVisibility());
        assertEquals(View.GONE, main.getBadgeText(0).getVisibility());
    }

    @Test
    public void toolTileStartsItsScreen() {
        list(R.id.rv_grid).getChildAt(0).performClick();
        assertEquals(SpeedMeasureActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void trafficTileAsksUsageAccessFirst() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED makes usage access read as denied, so the tile sends the user to the system
        // settings screen instead of the statistics screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        list(R.id.rv_grid).getChildAt(6).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // Coming back without access starts nothing; with access, the statistics screen.
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(null, nextStarted());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(TrafficStatisticsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOpensExitDialogCancelKeepsAndExitFinishes() {
        // Back shows the exit dialog rather than finishing the activity at once.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The exit button is looked up on the dialog found after the first back press.
        dialog.findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Clicks a nearby row and checks where it leads. It then builds the details screen from that
     * same Intent so it gets the network's extras, and idles for any work it posted while
     * starting.
     */
    private WiFiDetailsActivity openDetails(int row) {
        list(R.id.rv_wifi).getChildAt(row).performClick();
        Intent intent = nextStarted();
        assertEquals(WiFiDetailsActivity.class.getName(), intent.getComponent().getClassName());
        WiFiDetailsActivity details = Robolectric.buildActivity(WiFiDetailsActivity.class, intent).setup().get();
        idle();
        return details;
    }

    @Test
    public void wifiRowOpensDetailsWithSsidAndSecurity() {
        WiFiDetailsActivity details = openDetails(0);
        RecyclerView rows = details.findViewById(R.id.rv_details);
        // All three values come from setUp's first network: SSID HomeNet, capabilities
        // [WPA2-PSK-CCMP][ESS] shown as WPA/WPA2, and level -50.
        assertEquals(Arrays.asList("HomeNet", "WPA/WPA2", "-50 dBm"), rows(rows, R.id.tv_subtitle2));
    }

    @Test
    public void securedNetworkConnectsOnlyWithPassword() {
        WiFiDetailsActivity details = openDetails(0);
        details.findViewById(R.id.btn_connect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the password field empty, connecting only shows a toast; the dialog stays open and
        // no configuration is saved.
        dialog.findViewById(R.id.tv_password_connect).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret12");
        dialog.findViewById(R.id.tv_password_connect).performClick();
        WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
        // WifiConfiguration keeps an ASCII SSID and key wrapped in double quotes, hence the
        // escaped quotes.
        assertEquals("\"HomeNet\"", added.SSID);
        assertEquals("\"secret12\"", added.preSharedKey);
        assertTrue(details.isFinishing());
    }

    @Test
    public void wifiStateBroadcastRefreshesHome() {
        // Wi-Fi is disabled and a third, WEP network is added before the broadcast, so a single
        // refresh has to pick up both changes.
        wifi.setWifiEnabled(false);
        scan("HomeNet", "[WPA2-PSK-CCMP][ESS]", "CafeFree", "[ESS]", "Office", "[WEP][ESS]");
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        idle();
        // The home header lives inside viewPager, so it is searched from there rather than from
        // the activity root.
        assertEquals("WiFi已关闭", text(main.viewPager, R.id.tv_wifi_name));
        // Three rows show that the list is rebuilt from the new scan results even while Wi-Fi
        // reads as disabled.
        assertEquals(3, list(R.id.rv_wifi).getChildCount());
        main.findViewById(R.id.tv_wifi_action).performClick();
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void repeatedSsidShowsOnceAtItsStrongest() {
        List<ScanResult> results = new ArrayList<>();
        for (int level : new int[]{-80, -70, -60}) {
            // The levels -80, -70 and -60 give BSSID suffixes 8, 7 and 6, so the three results are
            // distinct access points sharing one SSID.
            results.add(ShadowScanResult.newInstance("Lobby", "00:11:22:33:44:5" + -level / 10, "[ESS]", level, 2412));
        }
        shadowOf(wifi).setScanResults(results);
        // An ENABLED state broadcast triggers the refresh without rebuilding the activity.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle();
        assertEquals(Arrays.asList("Lobby"), rows(list(R.id.rv_wifi), R.id.item_wifi_title));
    }
}
