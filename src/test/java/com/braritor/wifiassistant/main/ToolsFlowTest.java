/*
 * Runs each tool screen under Robolectric, lets its background work and delayed posts finish
 * through waitUntil, then follows the Intent it starts into SvgaActivity or ResultActivity. The
 * tests check the texts those screens build from values the tools stored in PrefStore. The helpers
 * chain: nextScreen uses waitUntil to catch a started Intent, result checks its target and
 * result_type before building the result screen, and playAnimation does the same for the animation
 * player first. Within a test, order matters: state written earlier, such as ProgressTracker's
 * booster flag, is read by screens built later.
 */
package com.braritor.wifiassistant.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.booster.SuperBoosterActivity;
import com.braritor.wifiassistant.clean.SuperCleanActivity;
import com.braritor.wifiassistant.cool.BatteryCoolActivity;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.ProgressTracker;
import com.galvevia.almighty.ResultType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The booster, hardware, clean and battery tools, their animation screen and their result screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until done holds, waiting on the tools' background work (60 s of clock at most). */
    private static void waitUntil(BooleanSupplier done) {
        // Cast to the paused-looper shadow, which offers poll as well as idleFor.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Each round first waits up to 100 ms of real time for messages that background threads
        // post, then advances the clock 500 ms to run delayed posts. The check i < 120 allows 120
        // rounds, that is 120 × 500 ms = 60 s of clock, before failing.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 120);
            looper.poll(100);
            looper.idleFor(Duration.ofMillis(500));
        }
    }

    private static Intent nextScreen(Activity activity) {
        // A one-element array lets the lambda keep the popped Intent; getNextStartedActivity
        // removes it from the queue, so calling it again after the wait would return null.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static ResultActivity result(Intent intent, ResultType type) {
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // The result_type extra must be the ResultType of the tool that started the screen; the
        // result screen picks its layout from it.
        assertEquals(type, intent.getSerializableExtra("result_type"));
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Drops what the result screen started itself (its ad), then taps its back button. */
    private static void pressBack(ResultActivity result) {
        // Each call pops one Intent and the loop stops at null, so the next getNextStartedActivity
        // sees only what the back button starts.
        while (shadowOf(result).getNextStartedActivity() != null) {
        }
        result.findViewById(R.id.iv_back).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertStepsDone(RecyclerView steps) {
        // Checks both the adapter count and the three laid-out rows, each of which must show the
        // step_done string.
        assertEquals(3, steps.getAdapter().getItemCount());
        List<String> states = rowTexts(steps, R.id.step_state);
        assertEquals(3, states.size());
        for (String state : states) {
            assertEquals(app.getString(R.string.step_done), state);
        }
    }

    /**
     * Registers a package with a fixed label through the shadow PackageManager, so the clean
     * tool's app list contains it.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Plays the animation screen the tool started and returns the result screen it leads to. */
    private ResultActivity playAnimation(Intent svga, String asset, ResultType type) {
        assertEquals(SvgaActivity.class.getName(), svga.getComponent().getClassName());
        assertEquals(asset, svga.getStringExtra("svga_name"));
        SvgaActivity player = Robolectric.buildActivity(SvgaActivity.class, svga).setup().get();
        // A non-null drawable shows the named asset was found and parsed before the player moves
        // on.
        assertNotNull(player.svgaView.getDrawable());
        return result(nextScreen(player), type);
    }

    @Test
    public void boosterFromHomeShowsItsPercentAndBackReturnsHome() {
        // The start extra marks a launch from home. With it, back on the result screen starts
        // MainActivity; the hardware scan, launched without it, starts nothing on back.
        Intent launch = new Intent(app, SuperBoosterActivity.class).putExtra("start", true);
        SuperBoosterActivity booster = Robolectric.buildActivity(SuperBoosterActivity.class, launch).setup().get();
        Intent next = nextScreen(booster);
        assertStepsDone(booster.recyclerView);
        String stored = PrefStore.getString("booster_network");
        assertEquals("70%", stored);

        ResultActivity result = result(next, ResultType.SUPER_BOOSTER);
        // The result title is formatted from the same stored string, "70%".
        assertEquals(app.getString(R.string.result_booster, stored), text(result, R.id.tv_booster_title));
        pressBack(result);
        assertTrue(booster.isFinishing());
        assertTrue(result.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hardwareShowsItsPercentAndBackClosesTheScan() {
        // Recording the booster as done lets the home grid built at the end show both tile 1 and
        // tile 2 as done.
        ProgressTracker.markBoosterDone();
        HardwareOptimizationActivity scan = Robolectric.buildActivity(HardwareOptimizationActivity.class).setup().get();
        Intent next = nextScreen(scan);
        assertStepsDone(scan.recyclerView);
        String stored = PrefStore.getString("hardware_optimization");
        // Only the shape is fixed, digits followed by %, because the percentage can vary from run
        // to run.
        assertTrue(stored, stored.matches("\\d+%"));

        ResultActivity result = result(next, ResultType.HARDWARE_OPTIMIZATION);
        assertEquals(app.getString(R.string.result_hardware, stored), text(result, R.id.total_size));
        pressBack(result);
        assertTrue(scan.isFinishing());
        assertTrue(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());

        // On the home page the hardware tile and the booster tile done before both read done.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> states = rowTexts(main.findViewById(R.id.rv_grid), R.id.tv_grid_state);
        assertEquals(app.getString(R.string.step_done), states.get(1));
        assertEquals(app.getString(R.string.step_done), states.get(2));
    }

    @Test
    public void cleanCountsInstalledAppsThroughTheAnimationToItsResult() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 total and 1000 available give (4000 - 1000) / 4000 = 75 % used, which the count
        // view shows as "75".
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        install("com.example.notes", "笔记");
        install("com.example.music", "音乐");

        SuperCleanActivity clean = Robolectric.buildActivity(SuperCleanActivity.class).setup().get();
        // Both the enabled button and the adapter appear only after the clean tool's background
        // work ends, so both are waited on.
        waitUntil(() -> clean.cleanButton.isEnabled() && clean.adapter != null);
        assertEquals("75", clean.countView.getText().toString());
        assertEquals(View.VISIBLE, clean.summaryView.getVisibility());
        // The -1 default makes a missing key fail the next check. The count must include at least
        // the two packages installed above.
        int count = PrefStore.getInt("clean_app_num", -1);
        assertTrue(count >= 2);
        assertEquals(count, clean.adapter.getItemCount());
        assertTrue(rowTexts(clean.recyclerView, R.id.app_label).containsAll(List.of("笔记", "音乐")));

        clean.cleanButton.performClick();
        // The clean screen finishes as it starts the animation, so the Intent is already recorded
        // and is popped without waiting.
        assertTrue(clean.isFinishing());
        ResultActivity result = playAnimation(shadowOf(clean).getNextStartedActivity(), "super_clean.svga", ResultType.SUPER_CLEAN);
        assertEquals(app.getString(R.string.result_clean, count), text(result, R.id.tv_clean_title));
    }

    @Test
    public void batteryShowsTheBroadcastTemperatureThroughTheAnimationToItsResult() {
        // Sent sticky so a receiver registered later for ACTION_BATTERY_CHANGED still gets it.
        // BatteryManager reports temperature in tenths of a degree, so 367 is 36.7 and is shown as
        // "37".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 367));

        BatteryCoolActivity cool = Robolectric.buildActivity(BatteryCoolActivity.class).setup().get();
        waitUntil(() -> cool.coolButton.isEnabled() && cool.adapter != null);
        assertEquals("37", cool.countView.getText().toString());

        cool.coolButton.performClick();
        ResultActivity result = playAnimation(shadowOf(cool).getNextStartedActivity(), "battery_cool.svga", ResultType.BATTERY_COOL);
        // The battery result puts exactly one view in the container, a TextView holding
        // result_battery_text.
        assertEquals(1, result.container.getChildCount());
        assertEquals(app.getString(R.string.result_battery_text), ((TextView) result.container.getChildAt(0)).getText().toString());
    }

    @Test
    public void missingOrInvalidAnimationLeavesTheScreenOpen() {
        // Covers a name with no asset and a name that is not an .svga animation; both must leave
        // the player open.
        for (String asset : new String[]{"missing.svga", "privacy.txt"}) {
            Intent intent = new Intent(app, SvgaActivity.class).putExtra("svga_name", asset)
                    .putExtra("result_type", ResultType.SUPER_CLEAN);
            SvgaActivity player = Robolectric.buildActivity(SvgaActivity.class, intent).setup().get();
            // Ten seconds of clock give any delayed move to the result screen time to fire, had
            // one been posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertNull(asset, player.svgaView.getDrawable());
            assertFalse(asset, player.isFinishing());
            assertNull(asset, shadowOf(player).getNextStartedActivity());
        }
    }
}
