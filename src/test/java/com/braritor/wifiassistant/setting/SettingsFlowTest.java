/*
 * Drives the settings screen under Robolectric. Each test starts from the main activity, clicks
 * its settings entry and builds the settings activity from the captured intent. It then lays the
 * list out at a fixed 1080x1920 size so the rows exist as child views. Helpers find a row by its
 * title text, click it and pop the next started-activity intent from the application shadow, so
 * intents are read in the order the clicks made them. Tests check which screen or intent each row
 * produces, the lock screen preference, the hidden test screen behind the about page, and the row
 * dividers.
 */
package com.braritor.wifiassistant.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.cleanmaster.test.TestActivity;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.about.AboutActivity;
import com.braritor.wifiassistant.about.WebActivity;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.wallpaper.LiveWallPaperActivity;
import com.braritor.wifiassistant.wallpaper.LiveWallpaperService;
import com.galvevia.almighty.PrefStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home -> settings, and each settings row: about (hidden test mode), web pages, feedback, lock screen, wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {
    /**
     * The Robolectric application. Its shadow records activity starts, which nextStarted pops one
     * at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private RecyclerView list;

    /**
     * Runs every task already queued on the paused main looper, so clicks, posted navigation and
     * callbacks have landed before a test reads their effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the main looper first, so a start posted by a click is recorded. It then pops the
     * oldest recorded intent and returns null once none is left.
     */
    private Intent nextStarted() {
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Compares the class name of the intent's component. An implicit intent has no component and
     * would throw here, so call this only with explicit intents.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The app's start, then the home page's settings entry. */
    @Before
    public void openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        while (nextStarted() != null) ;
        // The loop above threw away every intent the main activity started while launching, so the
        // next intent read belongs to this click.
        main.findViewById(R.id.tv_setting).performClick();
        Intent intent = nextStarted();
        assertOpens(SettingActivity.class, intent);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        list = settings.findViewById(R.id.rv_setting);
        // A RecyclerView attaches rows only after measure and layout. EXACTLY specs fix the size,
        // and the height must hold every row a test looks up, because row() searches attached
        // children only.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Scans the attached children in order and returns the first one whose tv_title text equals
     * the given string resource. It fails with the missing title in the message when no attached
     * row matches.
     */
    private View row(int title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(app.getString(title))) {
                return row;
            }
        }
        throw new AssertionError("no row " + app.getString(title));
    }

    /**
     * Clicks the row and returns the intent that click started, or null when it started nothing.
     */
    private Intent click(int title) {
        row(title).performClick();
        return nextStarted();
    }

    /**
     * Checks that the intent targets the screen, then builds that activity from the intent and
     * runs setup to bring it through its start-up lifecycle.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertOpens(screen, intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void rowsOpenWhatTheyName() {
        assertOpens(AboutActivity.class, click(R.string.about));

        // Feedback builds an ACTION_SEND intent with one recipient, taken from feedback_email. Its
        // subject is the app name followed by a fixed literal that contains the version 1.0.8.
        Intent mail = click(R.string.feedback);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.app_name) + " 1.0.8反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent wallpaper = click(R.string.live_wallpaper);
        // The bitmask test passes as long as FLAG_ACTIVITY_NEW_TASK is set, whatever other flags
        // the intent carries.
        assertTrue((wallpaper.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Creating the wallpaper activity starts the live wallpaper picker at once, naming
        // LiveWallpaperService as the component, and finishes itself.
        LiveWallPaperActivity setter = open(LiveWallPaperActivity.class, wallpaper);
        Intent picker = nextStarted();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(setter.isFinishing());
    }

    @Test
    public void webPagesLoadTheirAsset() throws Exception {
        // The arrays run in parallel: index i gives the row, its asset file and the link_type
        // extra the row sends, so the user agreement is 0 and the privacy policy is 1.
        int[] rows = {R.string.user_agreement, R.string.privacy_policy};
        String[] assets = {"user_agreement.txt", "privacy.txt"};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(rows[i]);
            assertEquals(i, intent.getIntExtra("link_type", -1));
            WebActivity page = open(WebActivity.class, intent);
            assertEquals(app.getString(rows[i]), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            WebView web = page.findViewById(R.id.mWebView);
            assertEquals("file:///android_asset/" + assets[i], shadowOf(web).getLastLoadedUrl());
            // read() returns -1 on an empty stream, so this proves the asset exists and has at
            // least one byte.
            assertTrue(app.getAssets().open(assets[i]).read() != -1);
        }
    }

    @Test
    public void lockScreenSwitchWritesTheKey() {
        // With no earlier write the switch starts visible and checked.
        SwitchCompat lock = row(R.string.lock_screen).findViewById(R.id.switch_lock_screen);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertTrue(lock.isChecked());
        row(R.string.lock_screen).performClick();
        // Clicking the row, not the switch, toggles the setting. The default of true means this
        // passes only if false was actually written.
        assertFalse(PrefStore.getBoolean("KEY_LOCK_SCREEN", true));
        lock.performClick();
        // Clicking the switch itself turns it back on. The default is now false, so again only a
        // real write passes.
        assertTrue(PrefStore.getBoolean("KEY_LOCK_SCREEN", false));
        // Other rows keep the switch GONE; the about row stands as the example.
        assertEquals(View.GONE, row(R.string.about).findViewById(R.id.switch_lock_screen).getVisibility());
    }

    @Test
    public void sixteenLogoTapsThenTheVersionOpenTheTestScreen() {
        // The about page counts logo taps. After 15 taps a version click starts nothing; after the
        // 16th tap it opens TestActivity.
        AboutActivity about = open(AboutActivity.class, click(R.string.about));
        TextView version = about.findViewById(R.id.version_tv);
        assertEquals("1.0.8", version.getText().toString());
        View logo = about.findViewById(R.id.logo);
        for (int i = 0; i < 15; i++) {
            logo.performClick();
        }
        version.performClick();
        assertNull(nextStarted());
        logo.performClick();
        version.performClick();
        TestActivity test = open(TestActivity.class, nextStarted());
        // TestActivity's content root holds the view that shows the test_screen text as its first
        // child.
        TextView text = (TextView) ((android.view.ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.test_screen), text.getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rowDividersAreLevel() {
        List<float[]> lines = new ArrayList<>();
        // The Canvas subclass overrides drawLine only and records each line's start and stop y. A
        // level divider has equal values, and there is one divider between each pair of rows, so
        // childCount - 1 lines are expected.
        list.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(new float[]{startY, stopY});
            }
        }, list, new RecyclerView.State());
        assertEquals(list.getChildCount() - 1, lines.size());
        for (float[] line : lines) {
            assertEquals(line[0], line[1], 0f);
        }
    }
}
