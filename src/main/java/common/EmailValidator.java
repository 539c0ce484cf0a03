package common;

import android.util.Patterns;

/**
 * Checks an email address: a non-empty text in the form local@domain.
 */
public final class EmailValidator implements Validator {

    @Override
    public final boolean isValid(CharSequence text) {
        return text != null && text.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
    }
}
