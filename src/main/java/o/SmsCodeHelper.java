package o;

import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills a received SMS code into its input field.
 */
public final class SmsCodeHelper {

    public final WeakReference<EditText> targetInput;

    public SmsCodeHelper(WeakReference<EditText> targetInput) {
        this.targetInput = targetInput;
    }

    /**
     * The first run of digits in the message, or "" when there is none.
     */
    public static String extractCode(String message) {
        if (message == null) {
            return "";
        }

        Matcher matcher = Pattern.compile("\\d+").matcher(message);
        return matcher.find() ? matcher.group() : "";
    }
}
