package com.galvevia.almighty;

import android.content.Context;

/**
 * App-wide values for the conversion report. appChannel is the conversion endpoint, taken from
 * the "conversion.url" setting (a system property) with a loopback default.
 */
public class Constants {
    public static String appKey = "wifi_assistant";
    public static String userId = "1008";
    public static String appChannel = System.getProperty("conversion.url", "http://127.0.0.1:8091/conversion");
    public static Context appContext;
}
