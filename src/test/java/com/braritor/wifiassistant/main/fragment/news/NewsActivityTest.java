/*
 * Drives the lock-screen news flow under Robolectric. screenOff sends ACTION_SCREEN_OFF to the
 * application and returns the activity the app started. showNews builds that CNda from the same
 * Intent and keeps its controller, so later steps can pause the activity. Tests then read the date
 * header and the first news tab's rows, dispatch slide gestures at the unlock hint, and follow the
 * scroll counts kept in SettingsStore per tab title. Any test that pauses through controller must
 * call showNews first.
 */
package com.braritor.wifiassistant.main.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.braritor.cleanmaster.CNda;
import com.braritor.daemon.singlepixel.SinglePixelActivity;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.main.fragment.news.widget.NativeCPUView;
import com.galvevia.almighty.CpuNewsFragment;
import com.galvevia.almighty.NewsListTest;
import com.galvevia.almighty.PrefKeys;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;

/** The lock-screen news page: shown at screen off, slid away to unlock. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CNda> controller;

    private static void settle() {
        // Advances the clock 500 ms so work posted by receivers, fragments and the list gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Sends the screen-off broadcast and returns the activity it started, or null. */
    private Intent screenOff() {
        // Pops Intents until null, so only an activity started by the broadcast is returned.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the app's start opened
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
        // Returns null when the screen-off broadcast starts nothing, as when the lock-screen
        // setting is off.
        return shadowOf(app).getNextStartedActivity();
    }

    private NewsActivity showNews() {
        Intent started = screenOff();
        assertNotNull(started);
        assertEquals(CNda.class.getName(), started.getComponent().getClassName());
        // Built from the started Intent so its extras carry over; the controller is kept for
        // pausing later.
        controller = Robolectric.buildActivity(CNda.class, started).setup();
        settle();
        return controller.get();
    }

    /**
     * Returns the first attached CpuNewsFragment and throws AssertionError when none is attached.
     */
    private static CpuNewsFragment newsTab(NewsActivity news) {
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            if (f instanceof CpuNewsFragment) {
                return (CpuNewsFragment) f;
            }
        }
        throw new AssertionError("no news tab");
    }

    @Test
    public void screenOffWithLockScreenOnShowsTodayAndNews() {
        NewsActivity news = showNews();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added; for example March gives 2, shown as "3".
        assertEquals(app.getString(R.string.lockscreen_date, "" + c.get(Calendar.YEAR), "" + (c.get(Calendar.MONTH) + 1),
                "" + c.get(Calendar.DAY_OF_MONTH)), news.dateView.getText().toString());
        ViewGroup row = (ViewGroup) newsTab(news).recyclerView.getChildAt(0);
        NativeCPUView item = row.findViewById(R.id.cpu_item_feeds_normal);
        // The first entry of lockscreen_tabs_id is the first tab's channel, which the first row's
        // title includes.
        int channel = app.getResources().getIntArray(R.array.lockscreen_tabs_id)[0];
        assertEquals("资讯 1 · 频道 " + channel, item.titleView.getText().toString());
    }

    @Test
    public void screenOffWithLockScreenOffShowsNothing() {
        // With this flag false, the screen-off broadcast must start no activity.
        PrefStore.putBoolean("KEY_LOCK_SCREEN", false);
        assertNull(screenOff());
    }

    @Test
    public void slidingPastAThirdUnlocksAndShortSlideSpringsBack() {
        NewsActivity news = showNews();
        ViewGroup layout = news.slideBackLayout;
        int[] mine = new int[2];
        int[] hint = new int[2];
        layout.getLocationOnScreen(mine);
        news.unlockHintView.getLocationOnScreen(hint);
        // The hint's vertical centre in the layout's own coordinates: hint top minus layout top,
        // plus half the hint height. Both slides run along that line.
        float y = hint[1] - mine[1] + news.unlockHintView.getHeight() / 2f;

        // A slide from x=10 to 10 + width/4 covers a quarter of the width, less than a third, so
        // the page springs back.
        slide(layout, 10, 10 + layout.getWidth() / 4f, y);
        assertFalse(news.isFinishing());
        assertNull(shadowOf(news).getNextStartedActivity());

        // A slide to width - 1 covers almost the whole width, past a third, so the page finishes
        // and starts SinglePixelActivity.
        slide(layout, 10, layout.getWidth() - 1, y);
        assertTrue(news.isFinishing());
        assertEquals(SinglePixelActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countEventAddsUpTheNewsScrolledInEachTab() {
        NewsActivity news = showNews();
        String tab = news.tabTitles[0];
        CpuNewsFragment list = newsTab(news);
        // Ten scrolls of 50 px move the list 500 px, and the furthest row seen is stored under the
        // tab's title.
        for (int i = 0; i < 10; i++) {
            list.recyclerView.scrollBy(0, 50);
        }
        settle();
        int seen = SettingsStore.getInt(tab);
        assertTrue("furthest row seen: " + seen, seen > 2);
        // A refresh moves the tab's count into the feed total and starts the tab again at 2.
        list.recyclerView.scrollToPosition(0);
        settle();
        NewsListTest.pull(list.recyclerView, 300);
        settle();
        assertEquals(seen, SettingsStore.getInt(PrefKeys.feedCount));

        ShadowLog.clear();
        controller.pause();
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream()
                .anyMatch(l -> l.msg.startsWith("fn_lock_feed_news count=" + (seen + 2))));
        // Pausing clears both the tab count and the feed total after logging them.
        assertEquals(0, SettingsStore.getInt(tab) + SettingsStore.getInt(PrefKeys.feedCount));
    }

    private static void slide(ViewGroup layout, float fromX, float toX, float y) {
        // Down, move and up are spaced 100 ms apart on one y line, with no meta state, so the
        // layout sees a single horizontal drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
