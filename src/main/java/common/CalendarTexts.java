/*
 * Date texts for the balance graph, built from Calendar and SimpleDateFormat in the device's
 * default locale. Each format call builds a new formatter, so callers share no formatter state.
 */
package common;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the balance graph (in the device's locale).
 */
public final class CalendarTexts {
    public static final int DAYS_IN_WEEK = 7;

    private CalendarTexts() {
    }

    public static Format format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static Calendar calendar() {
        return Calendar.getInstance();
    }

    public static String format(Long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    /**
     * The day has no zero padding, so the fifth day gives "5".
     */
    public static String dayOfMonth(Calendar calendar) {
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String year(Calendar calendar) {
        return String.valueOf(calendar.get(Calendar.YEAR));
    }
}
