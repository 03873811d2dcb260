package com.meta.metalibrary.utils;

import java.util.Calendar;

public class DateUtils {

    /** Today's day of the year, 1..366. */
    public static int dayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }
}
