package com.meta.xyx.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Dates and durations as the screens show them; times are in milliseconds, durations in seconds. */
public class DateUtil {
    private static final String DATETIME = "yyyy-MM-dd HH:mm:ss";

    public static String getCurDateStr() {
        return getCurDateStr(DATETIME);
    }

    public static String getCurDateStr(String pattern) {
        return format(new Date(), pattern);
    }

    public static String date2Str(Date date) {
        return format(date, DATETIME);
    }

    public static String formatDatetime(Date date) {
        return format(date, DATETIME);
    }

    /**
     * A time given as the text of its milliseconds or as "yyyy-MM-dd HH:mm:ss", e.g. the "ban"
     * header; other text throws ParseException.
     */
    public static String parseDatetime(String datetime) throws java.text.ParseException {
        String text = datetime.trim();
        Date date = text.matches("\\d{1,18}") ? new Date(Long.parseLong(text)) : new SimpleDateFormat(DATETIME, Locale.getDefault()).parse(text);
        return format(date, DATETIME);
    }

    public static String convertTimeMillis(long timeMillis) {
        return format(new Date(timeMillis), "yyyy-MM-dd HH:mm");
    }

    /** The calendar day, e.g. "2019-05-20". */
    public static String getDay(long timeMillis) {
        return format(new Date(timeMillis), "yyyy-MM-dd");
    }

    public static String getHM(long timeMillis) {
        return format(new Date(timeMillis), "HH:mm");
    }

    public static boolean isSameDay(long time1, long time2) {
        return getDay(time1).equals(getDay(time2));
    }

    /** Calendar days from {@code from} to {@code to}, e.g. 23:00 to 01:00 next day is 1. */
    public static int getIntervalDay(long to, long from) {
        // Rounded, so a 23- or 25-hour day still counts as one.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** Calendar days since {@code timeMillis}. */
    public static int getDiffDay(long timeMillis) {
        return getIntervalDay(System.currentTimeMillis(), timeMillis);
    }

    /** "HH:mm:ss". */
    public static String parseSecond(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** "mm:ss". */
    public static String parseSecondToMS(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
