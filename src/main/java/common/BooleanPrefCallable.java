/*
 * Reads one boolean from SharedPreferences when called, so the read can be handed to anything that
 * takes a Callable.
 */
package common;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class BooleanPrefCallable implements Callable {    private final SharedPreferences preferences;
    private final String key;

    private final Boolean defaultValue;

    BooleanPrefCallable(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        // The default is unboxed for getBoolean, so a null defaultValue throws
        // NullPointerException here; the result is boxed back to Boolean.
        return preferences.getBoolean(key, defaultValue);
    }
}
