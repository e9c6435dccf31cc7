/*
 * Robolectric tests that build MainActivity and check the news lists of the video tabs page and
 * the feed page. Each list is read both through the rows laid out on screen and through the
 * adapter's items. Every switch, scroll or pull is followed by settle(), which runs the main
 * looper long enough for content loads to arrive. Expected titles follow the pattern "资讯 <number>
 * · 频道 <channel id>", so a row's number and channel can be checked from its title alone. The feed
 * test also checks loading more by scrolling to the end, and refreshing through the pull() drag.
 */
package com.galvevia.almighty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.fragment.news.widget.NativeCPUView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The news lists of the main screen: the video tabs (page 1) and the feed page (page 2). */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // setup() takes MainActivity through create, start, resume and visible. settle() then lets
        // the first loads posted to the main looper arrive.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    static void settle() {
        // Runs the main looper 500 ms ahead, so that posted loads and smooth scrolls due in that
        // time get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Titles of the news rows the list shows now. */
    static List<String> shownNews(CpuNewsFragment page) {
        List<String> titles = new ArrayList<>();
        // Only attached children are counted, so this sees the rows laid out now, not the whole
        // adapter.
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) page.recyclerView.getChildAt(i);
            NativeCPUView view = row.findViewById(R.id.cpu_item_feeds_normal);
            // Rows that lack R.id.cpu_item_feeds_normal are skipped, so only rows carrying that
            // view give titles.
            if (view != null) {
                titles.add(view.titleView.getText().toString());
            }
        }
        return titles;
    }

    /** Titles of every news row the adapter holds. */
    static List<String> listedNews(CpuNewsFragment page) {
        List<String> titles = new ArrayList<>();
        for (FeedItem item : page.adapter.items) {
            // Type 0 is a news item, and type 1 carries an ad, as the feed test reads it. So only
            // news titles are collected here.
            if (item.getType() == 0) {
                titles.add(item.getNews().getTitle());
            }
        }
        return titles;
    }

    private CpuNewsFragment tabPage(int tabId) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // VideoFeedFragment is itself a CpuNewsFragment, so it is left out to keep the feed
            // page from matching a tab id. The first matching page wins.
            if (f instanceof CpuNewsFragment && !(f instanceof VideoFeedFragment) && ((CpuNewsFragment) f).tabId == tabId) {
                return (CpuNewsFragment) f;
            }
        }
        // Throwing instead of returning null makes a missing page fail with the tab id named.
        throw new AssertionError("no page for tab " + tabId);
    }

    @Test
    public void videoTabsEachListTheirChannelsNews() {
        // Page 1 holds the video tabs; false switches pages without the smooth scroll.
        main.viewPager.setCurrentItem(1, false);
        settle();
        TabsFragment tabs = (TabsFragment) main.fragments.get(1);
        String[] titles = main.getResources().getStringArray(R.array.video_tabs);
        // titles and ids are parallel arrays: tab i shows titles[i] and lists news of channel
        // ids[i].
        int[] ids = main.getResources().getIntArray(R.array.video_tabs_id);
        assertEquals(titles.length, tabs.viewPager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            tabs.viewPager.setCurrentItem(i, false);
            // settle() lets the newly selected tab's page be created and receive its load before
            // its rows are read.
            settle();
            TextView label = tabs.tabLayout.getTabAt(i).findViewById(R.id.tab_item_text);
            assertEquals(titles[i], label.getText().toString());
            List<String> shown = shownNews(tabPage(ids[i]));
            assertFalse(titles[i], shown.isEmpty());
            // The first row shown must be news number 1 of that tab's channel. For example, a
            // channel id of 5 gives the title "资讯 1 · 频道 5".
            assertEquals("资讯 1 · 频道 " + ids[i], shown.get(0));
        }
    }

    @Test
    public void feedPageShowsNewsThenLoadsMoreAndRefreshes() {
        // Choosing the feed item in the bottom navigation is expected to move the main pager to
        // page 2.
        main.bottomNav.setSelectedItemId(R.id.navigation_feed);
        settle();
        assertEquals(2, main.viewPager.getCurrentItem());
        VideoFeedFragment feed = (VideoFeedFragment) main.fragments.get(2);
        assertEquals(TabTypes.LOG_TYPE_FEED, feed.logType);
        assertFalse(shownNews(feed).isEmpty());
        List<String> firstPage = listedNews(feed);
        assertEquals("资讯 1 · 频道 " + feed.tabId, firstPage.get(0));
        // Saved so the check below can show that loading page 2 adds ads.
        int adsOfFirstPage = feed.ads.size();

        // Scrolling to the end appends page 2 after page 1.
        feed.recyclerView.smoothScrollToPosition(feed.adapter.getItemCount() - 1);
        settle();
        List<String> twoPages = listedNews(feed);
        assertEquals(firstPage, twoPages.subList(0, firstPage.size()));
        // The first news item after page 1 is number 11, which fits ten items a page: (2 − 1) × 10
        // + 1 = 11.
        assertEquals("资讯 11 · 频道 " + feed.tabId, twoPages.get(firstPage.size()));
        // The second page's ads join the list once each: the adapter holds just the ads loaded.
        assertTrue(feed.ads.size() > adsOfFirstPage);
        assertEquals(feed.ads, feed.adapter.ads);
        List<AdItem> adRows = new ArrayList<>();
        for (FeedItem item : feed.adapter.items) {
            if (item.getType() == 1) {
                // Each ad may appear in at most one row, so a second row holding the same ad fails
                // here.
                assertFalse(adRows.contains(item.getAd()));
                adRows.add(item.getAd());
            }
        }

        // Pulling down at the top replaces the list with page 1 again.
        feed.recyclerView.scrollToPosition(0);
        settle();
        pull(feed.recyclerView, 300);
        settle();
        // After the refresh, the news list must equal page 1 again, so page 2's rows are gone.
        assertEquals(firstPage, listedNews(feed));
    }

    /** A finger drag from near the top of the view, dy pixels down. */
    public static void pull(ViewGroup view, float dy) {
        // All four events share downTime t, and their event times step by 100 ms, from t to t +
        // 300.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag runs at the view's horizontal centre. For example, with dy = 300 the finger
        // goes down at y = 10, moves to 160 and then 310, and lifts at 310.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 10 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 10 + dy, 0));
    }
}
