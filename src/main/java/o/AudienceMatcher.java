/*
 * Decides whether this device falls inside an audience definition, using opt-in state, a list of
 * hashed channel IDs and a list of preferred languages. matches applies the opt-in check first,
 * then compares the first 16 bytes of the stored channel ID's digest with each decoded tag.
 * matchesLocale asks the configuration's locale matcher for the device locale that best fits the
 * listed languages. It then accepts an entry whose language agrees and whose country is empty or
 * equal.
 */
package o;

import android.content.Context;

import com.urbanairship.UAirship;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public abstract class AudienceMatcher {
    /**
     * A null selector sets no limits. An empty tag list passes after the opt-in check, so the
     * channel store is read only when tags exist.
     */
    static boolean matches(AudienceCriteria audienceSelector, boolean optedIn) {
        if (audienceSelector == null) {
            return true;
        }
        if (audienceSelector.optIn != null && audienceSelector.optIn.booleanValue() != optedIn) {
            return false;
        }
        if (audienceSelector.tags.isEmpty()) {
            return true;
        }
        String channelId = UAirship.IconCompatParcelizer().getChannel().getDataStore()
                .getPreference("com.urbanairship.push.CHANNEL_ID").get();
        byte[] bytes = Utils.digest(channelId);
        // A missing digest, or one shorter than 16 bytes, cannot match any tag, so the device is
        // excluded.
        if (bytes == null || bytes.length < 16) {
            return false;
        }
        // After truncation, each decoded tag must be exactly 16 bytes for Arrays.equals to
        // succeed.
        bytes = Arrays.copyOf(bytes, 16);
        for (String fromUtf8 : audienceSelector.tags) {
            if (Arrays.equals(bytes, Utils.decode(fromUtf8))) {
                return true;
            }
        }
        return false;
    }

    static boolean matchesLocale(Context context, AudienceCriteria audienceSelector) {
        if (audienceSelector.languages.isEmpty()) {
            return true;
        }
        Locale deviceLocale = LocaleHelper.matcher(context.getResources().getConfiguration()).match(audienceSelector.languages.toArray(new String[0]));
        if (deviceLocale == null) {
            return false;
        }
        AbstractCollection<String> hashSet = new HashSet<>();
        for (String str : audienceSelector.languages) {
            if (str == null || str.isEmpty()) {
                continue;
            }
            // One trailing separator is stripped so the joined list can be parsed, e.g. "en_"
            // becomes "en".
            if (str.endsWith("_") || str.endsWith("-")) {
                AppLog.warn("Sanitizing malformed language tag: " + str);
                hashSet.add(str.substring(0, str.length() - 1));
            } else {
                hashSet.add(str);
            }
        }
        // Any failure to parse the joined list is logged and counts as no match.
        try {
            LanguageList forLanguageTags = LanguageList.forLanguageTags(Utils.join(hashSet, ","));
            for (int i = 0; i < forLanguageTags.size(); i++) {
                Locale locale = forLanguageTags.get(i);
                if (deviceLocale.getLanguage().equals(locale.getLanguage())) {
                    String country = locale.getCountry();
                    // An entry without a country accepts any device country in the same language,
                    // e.g. "en" matches an en-GB device and "en-US" does not.
                    if (country == null || country.isEmpty() || locale.getCountry().equals(deviceLocale.getCountry())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error("Unable to construct locale list: ", e);
        }
        return false;
    }
}
