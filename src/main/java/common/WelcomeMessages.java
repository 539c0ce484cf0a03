package common;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

/**
 * The main view's greeting for the time of day of a given moment (the user's last sign-in):
 * morning 5-10, day 10-17, evening 17-22; at night there is none (the caller's generic text).
 */
public final class WelcomeMessages {

    public static final class Message {
        private final String text;

        Message(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private WelcomeMessages() {
    }

    public static Message create(Locale locale, String name, Date time) {
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setTime(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int id;
        if (hour >= 5 && hour < 10) {
            id = R.string.mainview_welcome_morning;
        } else if (hour >= 10 && hour < 17) {
            id = R.string.mainview_welcome_day;
        } else if (hour >= 17 && hour < 22) {
            id = R.string.mainview_welcome_evening;
        } else {
            return null;
        }
        return new Message(Pivo.getContext().getString(id, name));
    }
}
