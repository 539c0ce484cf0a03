package o;

import java.util.Locale;

/**
 * Brings a locale string to one form, "ll_CC": language in lower case, an underscore, then the
 * country in upper case. Callers compare prefixes such as "fi_" on the result.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static String normalize(String locale) {
        if (locale == null) {
            return "";
        }
        // "fi-FI", "fi_fi" and "fi_FI" all give "fi_FI"; a bare language stays bare.
        String[] parts = locale.trim().replace('-', '_').split("_", -1);
        StringBuilder sb = new StringBuilder(parts[0].toLowerCase(Locale.ROOT));
        if (parts.length > 1) {
            sb.append('_').append(parts[1].toUpperCase(Locale.ROOT));
            for (int i = 2; i < parts.length; i++) {
                sb.append('_').append(parts[i]);
            }
        }
        return sb.toString();
    }
}
