/*
 * Runs the app under Robolectric with native graphics. It starts local speed-test and conversion
 * servers and stores their addresses where the app reads them, sets the Wi-Fi connection to
 * loopback with two scan results through shadows, then launches MainActivity from the launcher
 * intent. After the main looper idles, it walks the view tree for visible text, checks that the
 * bottom navigation is shown and renders the window to a 1080 by 1920 PNG.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.wifiassistant.main.MainActivity;
import com.galvevia.almighty.Constants;
import com.galvevia.almighty.PrefStore;
import com.galvevia.almighty.SpeedTestUtils;
import com.galvevia.conversion.ConversionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * The app's start: README's start command runs this class. It starts the stand-in servers, points the
 * app's settings at them, starts the launcher activity from the launcher intent, lets the first screen
 * settle, prints the texts it shows and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void launcherIntentShowsTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The server addresses go in before the activity starts, so the app's first reads see
        // them.
        PrefStore.putString(SpeedTestUtils.KEY_SERVER, speedtest.SpeedTestServer.start());
        Constants.appChannel = ConversionServer.start(0, "YOUR_TOKEN").url();
        System.out.println("conversion stand-in: " + Constants.appChannel);
        // Only loopback: the LAN scan probes the /24 of this address.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        // One WPA2 network and one open network, at -48 and -67 dBm, on 5 GHz and 2.4 GHz
        // frequencies.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home-5G", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -48, 5180),
                ShadowScanResult.newInstance("Cafe-Free", "00:11:22:33:44:02", "[ESS]", -67, 2412)));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher entry resolves to MainActivity before building it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, and makes it visible.
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the tasks already due on the main looper, so work posted during startup is done
        // before the views are read.
        ShadowLooper.idleMainLooper();

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("first screen (" + main.getClass().getSimpleName() + "):\n" + texts);
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());

        // Measured and laid out at exactly 1080 by 1920, so the drawing matches the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/app-start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped; isShown is also false when any ancestor is
        // hidden.
        if (!view.isShown()) {
            return;
        }
        // Texts are gathered depth-first in child order, one indented line each, and empty ones
        // are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
