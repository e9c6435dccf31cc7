package com.galvevia.almighty;

import java.util.Calendar;

/**
 * Day and month boundaries in local time, as epoch milliseconds.
 */
public class DateUtils {

    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayStart());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static boolean isBeforeToday(long time) {
        return time < getTodayStart();
    }

    // A stored time expires when its day is over.
    public static boolean isExpired(long time) {
        return isBeforeToday(time);
    }
}
