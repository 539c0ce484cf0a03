/*
 * Date helpers that work in UTC: a calendar cut to midnight, a compact short date format for the
 * default locale, a pattern whose letters become localized abbreviations, and a scan that skips
 * quoted text. utcCalendar takes its Calendar from calendarHolder when that is set, and from a
 * default source otherwise.
 */
package o;

import android.content.res.Resources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public final class DatePatternUtils {
    static AtomicReference<NetworkEventReporter$InspectorHeaders> calendarHolder = new AtomicReference<>();

    public static Calendar utcCalendar() {
        NetworkEventReporter$InspectorHeaders source = calendarHolder.get();
        if (source == null) {
            source = NetworkEventReporter$InspectorHeaders.IconCompatParcelizer;
        }
        Calendar calendar = source.read();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, zeroed before the zone
        // becomes UTC.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar;
    }

    public static SimpleDateFormat localizedDateFormat() {
        // Style 3 is DateFormat.SHORT; whitespace is stripped, so a pattern like "d. M. yy"
        // becomes "d.M.yy".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(((SimpleDateFormat) DateFormat.getDateInstance(3, Locale.getDefault())).toLocalizedPattern().replaceAll("\\s+", ""), Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        simpleDateFormat.setLenient(false);
        return simpleDateFormat;
    }

    public static String localizePattern(Resources resources, SimpleDateFormat simpleDateFormat) {
        String localizedPattern = simpleDateFormat.toLocalizedPattern();
        String string = resources.getString(DownloadingAsyncPrettyPrinterFactory.ItemReceiver.mtrl_picker_text_input_year_abbr);
        String string2 = resources.getString(DownloadingAsyncPrettyPrinterFactory.ItemReceiver.mtrl_picker_text_input_month_abbr);
        // Replaces every d, then every M, then every y, including those inside quoted literals.
        return localizedPattern.replaceAll("d", resources.getString(DownloadingAsyncPrettyPrinterFactory.ItemReceiver.mtrl_picker_text_input_day_abbr)).replaceAll("M", string2).replaceAll("y", string);
    }

    /**
     * Steps by step from index until it reaches a char in chars or leaves the string, and returns
     * -1 or the length in that case. Example: "'d'M" with chars "dM", step 1 and index 0 skips the
     * quoted d and returns 3.
     */
    static int findUnquoted(String pattern, String chars, int step, int index) {
        while (index >= 0 && index < pattern.length() && chars.indexOf(pattern.charAt(index)) == -1) {
            // Skip over a quoted literal section.
            if (pattern.charAt(index) == '\'') {
                do {
                    index += step;
                } while (index >= 0 && index < pattern.length() && pattern.charAt(index) != '\'');
            }
            index += step;
        }
        return index;
    }
}
