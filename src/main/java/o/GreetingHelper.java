/*
 * Picks a greeting from a JSON list bundled for each language. findGreeting opens the raw resource
 * for the locale prefix, parses it into HelloEntry objects and sorts them by priority. It returns
 * the birthday entry if today is the birthday. Otherwise it returns the first priority-2 entry
 * dated today or the first priority-3 entry whose time window contains now. The entry it returns
 * carries the user name, and its toString fills that name into one of the entry's texts, chosen at
 * random.
 */
package o;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Helper class for custom text
 *
 * Best way to operate this class is to use it from wherever needed
 * call findGreeting - static function
 * then do .toString in the result HelloEntry element
 */

public final class GreetingHelper {

    /**
     * Inclusive at both ends: randomInt(0, 2) calls nextInt(3) and yields 0, 1 or 2; each call
     * creates a new Random.
     */
    static int randomInt(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * Greeting-helper.
     * Locale cases are: fi, en, sv
     * Others are all set to english
     * @param locale Current locale
     * @param userName Name of the user that is used in the greeting
     * @param birthdayDate Birthday date of the user. Used for checking if birthday is today.
     * @return HelloEntry, which toString method returns a randomized greeting, or null if none matches
     */
    @Nullable
    public static HelloEntry findGreeting(String locale, String userName, Date birthdayDate) {
        InputStream inputStream;
        Resources resources = Pivo.getAppContext().getResources();
        // Each prefix includes the underscore, so a bare "fi" with no region falls through to the
        // English default.
        if (locale.startsWith("en_")) {
            inputStream = resources.openRawResource(R.raw.hello_en);
        } else if (locale.startsWith("fi_")) {
            inputStream = resources.openRawResource(R.raw.hello_fi);
        } else if (locale.startsWith("sv_")) {
            inputStream = resources.openRawResource(R.raw.hello_sv);
        } else {
            inputStream = resources.openRawResource(R.raw.hello_en);
        }

        String helloJson = StreamUtils.readToString(inputStream);
        try {
            getErrorString gson = new GsonProvider().get();
            Type listType = new GetServiceRequest<ArrayList<HelloEntry>>(){}.read;
            List<HelloEntry> helloEntryList = helloJson == null ? null
                    : (List<HelloEntry>) gson.read(new StringReader(helloJson), listType);

            // Sorted by ascending priority, so the loops below try lower numbers first;
            // Collections.sort is stable, so entries of equal priority keep their file order.
            Collections.sort(helloEntryList, new Comparator<HelloEntry>() {
                @Override
                public int compare(HelloEntry o1, HelloEntry o2) {
                    return Integer.valueOf(o1.priority).compareTo(o2.priority);
                }
            });

            Calendar nowCal = CalendarUtils.now();
            Calendar beginCal = CalendarUtils.now();

            // Case birthday
            if (CalendarUtils.isSameDay(nowCal.getTime(), birthdayDate)) {
                for (HelloEntry h : helloEntryList) {
                    // Only the first birthday entry in priority order is used; if none exists, no
                    // other entry is tried and the result is null.
                    if (h.messageName.equals("birthday")) {
                        h.userName = userName;
                        return h;
                    }
                }
            } else {
                // Case date
                Calendar endCal = CalendarUtils.now();

                // Cases date and time frame
                for (HelloEntry h : helloEntryList) {
                    if (h.priority == 2) {
                        // The time frame is parsed as "start-end", each side "date:time". For
                        // example "24.12.*:00.00.00-…" gives startTime "24.12.*" and date parts
                        // ["24", "12", "*"], which set day 24, month index 11 and the current
                        // year, so the entry matches every 24 December.
                        String[] parts = HelloEntry.timeFrame(h).split("-");
                        String startTime = parts[0].split(":")[0];
                        String[] startDateParts = startTime.split("\\.");

                        try {
                            beginCal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(startDateParts[0]));
                            beginCal.set(Calendar.MONTH, Integer.valueOf(startDateParts[1]) - 1);
                        } catch (NumberFormatException e) {
                            // Do nothing
                        }

                        // "*" makes the date recur every year by taking the current year; a
                        // numeric year matches in that year only.
                        if ("*".equals(startDateParts[2])) {
                            beginCal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
                        } else {
                            try {
                                beginCal.set(Calendar.YEAR, Integer.valueOf(startDateParts[2]));
                            } catch (NumberFormatException e) {
                                // Do nothing
                            }
                        }

                        if (CalendarUtils.isSameDay(nowCal.getTime(), beginCal.getTime())) {
                            h.userName = userName;
                            return h;
                        }
                    } else if (h.priority == 3) {
                        // Reset to now so that only hour, minute and second change and the window
                        // lies on today's date.
                        beginCal = CalendarUtils.now();

                        String[] timeFrameParts = HelloEntry.timeFrame(h).split("-");
                        // For example, "…:08.00.00-…:10.30.00" gives start parts ["08", "00",
                        // "00"] and end parts ["10", "30", "00"], a window from 08:00:00 to
                        // 10:30:00 today.
                        String[] startTimeParts = timeFrameParts[0].split(":")[1].split("\\.");
                        String[] endTimeParts = timeFrameParts[1].split(":")[1].split("\\.");

                        try {
                            beginCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(startTimeParts[0]));
                            beginCal.set(Calendar.MINUTE, Integer.valueOf(startTimeParts[1]));
                            beginCal.set(Calendar.SECOND, Integer.valueOf(startTimeParts[2]));

                            endCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(endTimeParts[0]));
                            endCal.set(Calendar.MINUTE, Integer.valueOf(endTimeParts[1]));
                            endCal.set(Calendar.SECOND, Integer.valueOf(endTimeParts[2]));
                        } catch (NumberFormatException e) {
                            // Do nothing
                        }

                        // Both comparisons are strict: now must fall after the start and before
                        // the end.
                        if (nowCal.after(beginCal) && nowCal.before(endCal)) {
                            h.userName = userName;
                            return h;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Do nothing
        }

        // Default case, no greeting found
        return null;
    }

    public class HelloEntry {
        @cancelAvailabilityErrorNotifications(write = "uuid")
        String uuid;

        @cancelAvailabilityErrorNotifications(write = "message_name")
        String messageName;

        @cancelAvailabilityErrorNotifications(write = "priority")
        int priority;

        @cancelAvailabilityErrorNotifications(write = "time_frame")
        String timeFrame;

        @cancelAvailabilityErrorNotifications(write = "hello_text")
        String[] helloTexts;

        /**
         * Not read from the JSON; findGreeting sets it just before it returns an entry.
         */
        String userName;

        static String timeFrame(HelloEntry entry) {
            return entry.timeFrame;
        }

        @Override
        public String toString() {
            // Picks one text with equal odds; that text is a format pattern given userName as its
            // only argument.
            int i = randomInt(0, helloTexts.length - 1);
            return String.format(helloTexts[i], userName);
        }
    }
}
