package shared;

import android.content.Context;
import android.content.SharedPreferences;

import fi.op.android.lompsa.app.Pivo;

/**
 * Keeps the user's marketing consent, as last saved to the backend, in shared preferences.
 */
public final class ConsentPreferences {

    private static final String PREFS = "fi.op.android.lompsa.consents";

    private ConsentPreferences() {
    }

    public static void save(boolean marketingAllowed) {
        Context context = Pivo.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("marketing_allowed", marketingAllowed).apply();
    }
}
