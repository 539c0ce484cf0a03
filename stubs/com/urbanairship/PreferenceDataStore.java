// Stand-in for Airship's com.urbanairship.PreferenceDataStore, kept in the app's shared
// preferences. The app calls put(String, boolean) and getPreference(key).get().
package com.urbanairship;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceDataStore {

    final SharedPreferences preferences;

    PreferenceDataStore(Context context) {
        preferences = context.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Preference getPreference(String key) {
        return new Preference(key);
    }

    /** One stored value. */
    public final class Preference {
        final String key;

        Preference(String key) {
            this.key = key;
        }

        /** The stored value; null when nothing is stored. */
        public String get() {
            return preferences.getString(key, null);
        }
    }
}
