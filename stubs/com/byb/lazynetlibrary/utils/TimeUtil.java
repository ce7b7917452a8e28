package com.byb.lazynetlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replaces TimeUtil of the lazynetlibrary (not served by any registry).
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" (or a bare "yyyy-MM-dd") to a Date; null when the text is neither.
     */
    public static Date toDate(String time) {
        if (time == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            } catch (ParseException e1) {
                return null;
            }
        }
    }
}
