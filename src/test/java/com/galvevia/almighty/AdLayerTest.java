/*
 * Exercises the ad layer through the app's screens and directly through AdLoader. Ads arrive
 * through main-looper callbacks, so each step is followed by settle(). Full-screen ads are
 * detected as started AdScreenActivity intents. Inline ads are detected as a lone
 * NativeExpressADView child whose first child's text starts with a fixed prefix. AdHelper.adCache
 * carries ads that a tool screen preloads over to the result screen that uses them. AdPlacement
 * registers an ordered list of AdConfig sources per id, and AdLoader tries them one after another.
 */
package com.galvevia.almighty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.ResultActivity;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.sdk.openadsdk.AdScreenActivity;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The ad layer as the screens use it, over the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    static void settle() {
        // Advances the paused looper's clock by half a second and runs every task due within that
        // time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The next started screen, waiting on the tool's background steps (30 s at most). */
    static Intent nextScreen(Activity activity) {
        // The tool's steps post from other threads. poll waits up to 100 ms of real time for such
        // a message, and idleFor then advances the clock so delayed tasks run. The loop stops
        // after 30 s of wall clock, and assertNotNull fails on timeout.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 30000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            looper.poll(100);
            looper.idleFor(Duration.ofMillis(500));
        }
        assertNotNull("timed out", next);
        return next;
    }

    /** Whether an ad screen was started since the last look; other started screens are dropped. */
    static boolean adScreenStarted() {
        Intent next;
        boolean found = false;
        // Empties the whole queue of started intents while recording whether any was an ad screen.
        // Tests call it once before an action to throw away older starts.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= AdScreenActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return found;
    }

    static String adText(ViewGroup container) {
        // The container must hold exactly one child, and it must be a NativeExpressADView, or the
        // test fails.
        assertEquals(1, container.getChildCount());
        NativeExpressADView ad = (NativeExpressADView) container.getChildAt(0);
        return ((TextView) ad.getChildAt(0)).getText().toString();
    }

    @Test
    public void exitDialogShowsTheViewAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // A back press on the main screen shows the exit dialog with an inline ad in adContainer.
        main.onBackPressed();
        settle();
        assertTrue(main.exitDialog.isShowing());
        assertTrue(adText(main.adContainer).startsWith("广告"));
    }

    @Test
    public void resultScreenShowsThePreloadedAdsOnce() {
        HardwareOptimizationActivity tool = Robolectric.buildActivity(HardwareOptimizationActivity.class).setup().get();
        Intent result = nextScreen(tool);
        settle();
        // Settling lets the tool's preload finish; this call throws away the starts made so far.
        adScreenStarted();
        ResultActivity first = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        settle();
        assertTrue(adText(first.adContainer).startsWith("广告"));
        assertTrue(adScreenStarted());
        // The first result screen shows the inline ad and a full-screen ad and empties the cache.
        // A second screen built from the same intent therefore shows neither.
        assertTrue(AdHelper.adCache.isEmpty());

        ResultActivity second = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        settle();
        assertEquals(0, second.adContainer.getChildCount());
        assertFalse(adScreenStarted());
    }

    private static VideoFeedFragment feedPage() {
        // Selecting navigation_feed brings up the third entry of main.fragments, the video feed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.bottomNav.setSelectedItemId(com.braritor.wifiassistant.R.id.navigation_feed);
        settle();
        return (VideoFeedFragment) main.fragments.get(2);
    }

    @Test
    public void listAdsSitAtTheirInterval() {
        VideoFeedFragment feed = feedPage();
        assertEquals(5, feed.adInterval);
        List<Integer> adRows = new ArrayList<>();
        for (int i = 0; i < feed.adapter.items.size(); i++) {
            // Type 1 marks an ad row. With an interval of 5 the first ads sit at positions 2 and 2
            // + 5 = 7; only the first two are checked.
            if (feed.adapter.items.get(i).getType() == 1) adRows.add(i);
        }
        assertEquals(List.of(2, 7), adRows.subList(0, 2));
        // The ad row wraps a ClickableAdView whose title and description views show the ad data's
        // title and description.
        ClickableAdView shown = (ClickableAdView) ((ViewGroup) feed.recyclerView.getLayoutManager()
                .findViewByPosition(2)).getChildAt(0);
        assertEquals(shown.adData.getTitle(), shown.titleView.getText().toString());
        assertEquals(shown.adData.getDesc(), shown.descView.getText().toString());
    }

    @Test
    public void newsClickShowsAPresenter() {
        VideoFeedFragment feed = feedPage();
        adScreenStarted();
        // Position 1 is a news row, not one of the ad positions, and clicking it starts an ad
        // screen.
        feed.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        settle();
        assertTrue(adScreenStarted());
    }

    @Test
    public void adAskedForWithoutAnActivityLoadsInTheTransitScreen() {
        List<LoadedAd> loaded = new ArrayList<>();
        // With only the application context, AdLoader starts AdTransitActivity. The load finishes
        // once that screen is built, and showing the delivered presenter starts an ad screen.
        AdLoader.load(RuntimeEnvironment.getApplication(), 600032, new AdAdapter() {
            @Override
            public void onLoad(LoadedAd ad) {
                loaded.add(ad);
                ((AdPresenter) ad).show();
            }
        });
        Intent transit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdTransitActivity.class.getName(), transit.getComponent().getClassName());
        Robolectric.buildActivity(AdTransitActivity.class, transit).setup();
        settle();
        assertEquals(1, loaded.size());
        assertTrue(adScreenStarted());
    }

    /**
     * Keeps whichever result the load delivers: the ad from onLoad or the code from onError.
     */
    static class Outcome extends AdAdapter {
        LoadedAd ad;
        Integer error;

        @Override
        public void onLoad(LoadedAd ad) {
            this.ad = ad;
        }

        @Override
        public void onError(int code) {
            error = code;
        }
    }

    @Test
    public void waterfallHandsOnAFailureAndReportsWhenAllFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ids 1 to 4 each register two sources in order. For ids 1 and 2 the first source fails
        // and the second supplies the ad. For id 3 both fail, so only onError runs, with
        // TTAdNative.NO_AD.
        AdPlacement.add(1, 0, new AdConfig(AdConfig.GDT_EXPRESS, ""), new AdConfig(AdConfig.GDT_EXPRESS, "second"));
        AdPlacement.add(2, 0, new AdConfig(AdConfig.GROMORE_FULL_VIDEO, ""), new AdConfig(AdConfig.CSJ_FULL_VIDEO, "csj"));
        AdPlacement.add(3, 0, new AdConfig(AdConfig.GROMORE_FULL_VIDEO, ""), new AdConfig(AdConfig.CSJ_FULL_VIDEO, ""));
        AdPlacement.add(4, 0, new AdConfig(AdConfig.GROMORE_FULL_VIDEO, "gromore"), new AdConfig(AdConfig.CSJ_FULL_VIDEO, "csj"));
        Outcome view = new Outcome(), full = new Outcome(), none = new Outcome(), unready = new Outcome();
        AdLoader.load(activity, 1, view);
        AdLoader.load(activity, 2, full);
        AdLoader.load(activity, 3, none);
        // Before the mediation config has loaded, its source fails and the next one is asked.
        TTMediationAdSdk.context = null;
        // With the mediation context cleared, the GROMORE source of id 4 fails and the CSJ
        // full-screen video source supplies a FullScreenVideoAd.
        AdLoader.load(activity, 4, unready);
        settle();
        assertTrue(((AdPresenter) unready.ad).ad instanceof FullScreenVideoAd);
        assertEquals("second", ((ViewAdHolder) view.ad).config.getPlacementId());
        assertTrue(((AdPresenter) full.ad).ad instanceof FullScreenVideoAd);
        assertNull(none.ad);
        assertEquals(Integer.valueOf(TTAdNative.NO_AD), none.error);
    }
}
