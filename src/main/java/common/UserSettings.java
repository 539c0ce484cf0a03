/*
 * Lazily loads three boolean flags from a private SharedPreferences file into one shared instance.
 * Callers change the public fields and then call save to write them back. When no context is
 * available, nothing is read or written.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import fi.op.android.lompsa.app.Pivo;

/**
 * The user's own main-view flags, kept on the device: whether the bank-authentication prompt was
 * seen and handled, and whether the app has been used before (the welcome text's wording).
 */
public final class UserSettings {
    private static final String PREFS = "user_settings";
    private static UserSettings instance;

    public boolean authPromptSeen;
    public boolean authPromptHandled;
    public boolean hasUsedAppBefore;

    /**
     * Synchronized so that concurrent first calls build only one instance. If there is no context
     * on that first call, the flags stay false and are not read again later.
     */
    public static synchronized UserSettings getInstance() {
        if (instance == null) {
            instance = new UserSettings();
            SharedPreferences preferences = preferences();
            if (preferences != null) {
                instance.authPromptSeen = preferences.getBoolean("auth_prompt_seen", false);
                instance.authPromptHandled = preferences.getBoolean("auth_prompt_handled", false);
                instance.hasUsedAppBefore = preferences.getBoolean("has_used_app_before", false);
            }
        }
        return instance;
    }

    public void save() {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            // apply writes all three flags in one edit and persists them in the background, so
            // save returns without waiting for the disk.
            preferences.edit()
                    .putBoolean("auth_prompt_seen", authPromptSeen)
                    .putBoolean("auth_prompt_handled", authPromptHandled)
                    .putBoolean("has_used_app_before", hasUsedAppBefore)
                    .apply();
        }
    }

    private static SharedPreferences preferences() {
        Context context = Pivo.getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
