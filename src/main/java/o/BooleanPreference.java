/*
 * Holds one boolean setting kept in the store's SharedPreferences. getValue reads it on first use
 * and caches it, and setValue writes it through and updates the cache.
 */
package o;

import android.content.SharedPreferences;

public final class BooleanPreference {
    private boolean loaded;
    private final String key;
    private final PreferenceStore preferences;
    private final boolean defaultValue;
    private boolean value;

    public BooleanPreference(final PreferenceStore preferences, final String key, final boolean defaultValue) {
        this.preferences = preferences;
        Checks.validate(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // Reads the stored value once and caches it afterwards.
    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            // The default is used only when the key is absent from the stored preferences.
            this.value = this.preferences.getSharedPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void setValue(final boolean value) {
        final SharedPreferences.Editor edit = this.preferences.getSharedPreferences().edit();
        edit.putBoolean(this.key, value);
        // apply writes to disk asynchronously, so setValue returns without waiting for the write.
        edit.apply();
        this.value = value;
    }
}
