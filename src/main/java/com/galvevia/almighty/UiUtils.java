/*
 * Small UI helpers. They produce random values in fixed ranges, split a speed string into number
 * and unit, and turn a rate into a rounded "M" label. They also turn off RecyclerView change
 * animations, show the keyboard, and check whether the screen is on and unlocked.
 */
package com.galvevia.almighty;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.braritor.wifiassistant.WiFiAssistantApp;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {

    public static int randomHighPercent() {
        Random r = new Random();
        // nextInt(16) returns 0 to 15, so results range from 80 to 95.
        return r.nextInt(16) + 80;
    }

    public static int randomSmallCount() {
        Random r = new Random();
        // Results range from 1 to 20.
        return r.nextInt(20) + 1;
    }

    public static String[] splitSpeed(String speed) {
        // Group 1 is digits, any one character, then digits; group 2 is lowercase letters, a
        // slash, then lowercase letters.
        Pattern p = Pattern.compile("(\\d+.\\d+)([a-z]+/[a-z]+)");
        Matcher m = p.matcher(speed);
        String[] parts = new String[2];
        // Only the first match is used. With no match both slots stay null, so "12.34mb/s"
        // gives {"12.34", "mb/s"}.
        while (m.find()) {
            parts[0] = m.group(1);
            parts[1] = m.group(2);
            break;
        }
        return parts;
    }

    /**
     * The item animator is cast, so it must be a SimpleItemAnimator such as the default one.
     * Without change animations, notifyItemChanged updates rows without a cross-fade.
     */
    public static void disableChangeAnimations(RecyclerView rv) {
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public static String formatBandwidth(double megabytesPerSecond) {
        // Multiplies by 1000 / 128 = 7.8125, so 1.0 gives 7.8125 and the label "8M", while 12.8
        // gives exactly "100M".
        double megabits = megabytesPerSecond * 1000 / 128;
        //四舍五入取整
        long roundedMegabits = Math.round(megabits);
        return roundedMegabits +"M";
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int randomPercent() {
        Random r = new Random();
        // Results range from 10 to 80.
        return r.nextInt(71) + 10;
    }

    public static int randomSmallValue() {
        Random r = new Random();
        // Results range from 10 to 50.
        return r.nextInt(41) + 10;
    }

    /**
     * 判断屏幕是否点亮且未锁屏
     */
    public static boolean isScreenInteractive() {
        PowerManager pm = (PowerManager) WiFiAssistantApp.getApp().getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) WiFiAssistantApp.getApp().getSystemService(Context.KEYGUARD_SERVICE);
        // True only when the screen is on and the keyguard is not locked.
        return pm.isScreenOn() && !km.isKeyguardLocked();
    }
}
