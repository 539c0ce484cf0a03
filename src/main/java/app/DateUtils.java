/*
 * Static date helpers: building calendars, comparing dates, zero-padded and pattern-based
 * formatting, month names from string resources and a URL-encoded time-zone offset. The static
 * initializer uses getCalendar to build the reference date and the two scratch calendars.
 * createFormat picks a java.time formatter on API 26 and above, or a SimpleDateFormat otherwise,
 * and formatDate adapts its Date argument to whichever type it gets back. The two Date comparisons
 * share the scratch calendars, so each call reloads both before it reads any field.
 */
package app;

import android.os.Build;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.util.LocalizationUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

public final class DateUtils {

    /**
     * When non-null, getCalendar copies this calendar's instant instead of reading the clock; only
     * the time is copied, while zone and locale come from the new default instance.
     */
    private static Calendar overrideCalendar;

    /**
     * Scratch calendars shared by the two Date comparison methods; their field values mean
     * something only during one call.
     */
    private static final Calendar calendarA;
    private static final Calendar calendarB;

    public static int firstDay = Calendar.SATURDAY;

    // Fixed reference date: 12 April 2013 at midnight.
    public static final Calendar referenceDate;

    static {
        referenceDate = getCalendar();

        // The time fields are cleared so the reference instant is exactly midnight, rather than
        // keeping the time of day that getCalendar read from the clock.
        referenceDate.set(Calendar.HOUR_OF_DAY, 0);
        referenceDate.set(Calendar.MINUTE, 0);
        referenceDate.set(Calendar.SECOND, 0);
        referenceDate.set(Calendar.MILLISECOND, 0);
        referenceDate.set(Calendar.YEAR, 2013);
        referenceDate.set(Calendar.MONTH, Calendar.APRIL);
        referenceDate.set(Calendar.DAY_OF_MONTH, 12);

        calendarA = getCalendar();

        calendarB = getCalendar();
    }

    public static Format createFormat(String str) {

        Format format = null;
        // java.time is available only from API 26 (O), so below that level the method goes
        // straight to SimpleDateFormat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The zone is attached because formatDate passes an Instant, which has no calendar
                // fields; without a zone, date or time pattern letters could not be resolved.
                // toFormat adapts the formatter to the java.text.Format API.
                format = DateTimeFormatter.ofPattern(str, LocalizationUtil.getCurrentLocale()).withZone(ZoneId.of(TimeZone.getDefault().getID())).toFormat();
            } catch (Exception e) {
                // falls back to SimpleDateFormat below
            }
        }

        // A null format means either an older API level or a pattern that java.time rejected; a
        // pattern SimpleDateFormat rejects still throws IllegalArgumentException from here.
        return format != null
                ? format
                : new SimpleDateFormat(str, LocalizationUtil.getCurrentLocale());
    }

    public static Calendar getCalendar() {
        Calendar instance;
        if (overrideCalendar != null) {
            // A fresh copy is returned, so callers can change it without altering the override.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(overrideCalendar.getTime());
            instance = calendar;
        } else {
            instance = Calendar.getInstance();
        }

        return instance;
    }

    /**
     * Compares month and day-of-month in the default time zone and ignores the year, so the same
     * day in two different years matches; a null argument throws NullPointerException from
     * getTime.
     */
    public static boolean isSameMonthAndDay(Date date, Date date2) {
        calendarA.setTimeInMillis(date.getTime());
        calendarB.setTimeInMillis(date2.getTime());

        return calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH)
                && calendarA.get(Calendar.DAY_OF_MONTH) == calendarB.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameDayOfYear(Date date, Date date2) {
        calendarA.setTimeInMillis(date.getTime());
        calendarB.setTimeInMillis(date2.getTime());

        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                && calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Each Calendar is read in its own zone, so two calendars holding the same instant in
     * different zones can compare unequal.
     */
    public static boolean isSameDayOfYear(Calendar calendar, Calendar calendar2) {
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatDay(Calendar calendar) {
        String formatted = "";
        // Pads single-digit days to two characters: day 7 gives "07" and day 15 gives "15".
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            formatted = formatted + "0";
        }

        return formatted + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatYear(Calendar calendar) {
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * Expects a zero-based index in the range Calendar.MONTH uses, 0 to 11, and reads a string
     * resource through Pivo.getAppContext(); any other index yields an empty string.
     */
    public static String getMonthName(int i) {
        String string;
        switch (i) {
            case 0:
                string = Pivo.getAppContext().getString(2131886520);
                break;
            case 1:
                string = Pivo.getAppContext().getString(2131886432);
                break;
            case 2:
                string = Pivo.getAppContext().getString(2131886552);
                break;
            case 3:
                string = Pivo.getAppContext().getString(2131886203);
                break;
            case 4:
                string = Pivo.getAppContext().getString(2131886557);
                break;
            case 5:
                string = Pivo.getAppContext().getString(2131886522);
                break;
            case 6:
                string = Pivo.getAppContext().getString(2131886521);
                break;
            case 7:
                string = Pivo.getAppContext().getString(2131886221);
                break;
            case 8:
                string = Pivo.getAppContext().getString(2131886973);
                break;
            case 9:
                string = Pivo.getAppContext().getString(2131886674);
                break;
            case 10:
                string = Pivo.getAppContext().getString(2131886673);
                break;
            case 11:
                string = Pivo.getAppContext().getString(2131886363);
                break;
            default:
                string = "";
                break;
        }
        return string;
    }


    // Returns a random value between 800 and 1200 inclusive.
    public static int nextRandom() {
        // A new Random is created on every call rather than reused.
        return new Random().nextInt(401) + 800;
    }

    public static String formatDate(Date date, String str) {
        String str2;
        try {
            Format createFormat = createFormat(str);

            // A SimpleDateFormat formats a Date directly, while the java.time-backed Format needs
            // a TemporalAccessor, hence the Instant conversion.
            str2 = createFormat.format(createFormat instanceof SimpleDateFormat ? date : date.toInstant());
        } catch (Exception e) {
            // Any failure, including a rejected pattern or a null date, gives an empty string
            // instead of an exception.
            str2 = "";
        }
        return str2;
    }

    public static String formatMonthYear(long j) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yy");
        // Formats in GMT rather than the device zone, so the text does not shift with the device
        // setting; epoch millis 0 gives "01/70".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(new Date(j));
    }

    public static String getEncodedTimezoneOffset() {
        String value;
        DateFormat format = new SimpleDateFormat("Z");
        // Pattern Z yields a sign and four digits, such as +0200, for the current instant in the
        // default zone, so index 3 falls between the hours and the minutes.
        StringBuilder builder = new StringBuilder(format.format(Calendar.getInstance().getTime()));
        try {
            // turns "+0200" into "+02:00"
            builder.insert(3, ":");
            // URL encoding turns the plus sign into %2B and the colon into %3A, so "+02:00"
            // becomes "%2B02%3A00"; a minus sign is left as it is.
            value = URLEncoder.encode(builder.toString(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 is rejected, which the platform's required charsets rule out.
            value = null;
        }
        return value;
    }

}
