/*
 * Each getter reads a fresh Calendar in the default time zone.
 */
package com.galvevia.almighty;

import java.util.Calendar;

/**
 * The clock fields NetworkReceiver's time tick tests: the day count (hour) and month count
 * (minute) are both 0 at midnight, when the day's counters restart, and the migration flag (day
 * of the month) is 1 on the month's first day, when the month's counters restart too.
 */
public class TrafficPrefs {
    public static int getDayCount() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMonthCount() {
        // Minute 0 comes every hour, for example at 13:00, so it marks midnight only together with
        // an hour of 0.
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getMigrationFlag() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
