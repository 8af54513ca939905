package com.evsatec.qilii.util;

import java.util.Calendar;

/**
 * Relative day of a time by calendar day: 今天, 昨天, N天前; null for a time in the future or unset.
 */
public class NaturalDaysAgoUtil {
    public static String naturalDaysAgoText(long time) {
        if (time <= 0) {
            return null;
        }
        long days = startOfDay(System.currentTimeMillis()) - startOfDay(time);
        days = Math.round(days / (24 * 60 * 60 * 1000.0));
        if (days < 0) {
            return null;
        } else if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        }
        return days + "天前";
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
