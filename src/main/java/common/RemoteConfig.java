package common;

import android.content.Context;
import android.content.SharedPreferences;

import fi.op.android.lompsa.app.Pivo;

import core.FirebaseRemoteConfigUpdatedEvent;
import o.EventBus;

/**
 * The app's remote configuration values (Firebase Remote Config has no stand-in here): they are
 * kept in the app's preferences file "remote_config"; a key never set reads as false or null.
 * refresh() tells subscribers that the values may have changed (FirebaseRemoteConfigUpdatedEvent).
 * Key names follow core.RemoteConfigManager (first commit, not built yet), the fuller facade.
 */
public final class RemoteConfig {

    /** The beta program the user has joined, empty when none. */
    public static final String KEY_BETA_PROGRAM = "beta_program";
    /** Whether the user is in a beta program, so the leave-beta setting is offered. */
    public static final String KEY_BETA_USER = "beta_tester";
    /** The address of the open source licenses page; without one the bundled page is shown. */
    public static final String KEY_LICENSE_URL = "oss_url";
    /** The link the profile's referral button shares. */
    public static final String KEY_REFERRAL_LINK = "referral_link";

    /** Pay flow limits (PaymentMainMenuFlowAmount): a payment's and a bill split's largest amount, in cents. */
    public static final String KEY_MAX_AMOUNT = "max_amount";

    public static final String KEY_SPLIT_MAX_AMOUNT = "split_max_amount";

    private RemoteConfig() {
    }

    private static SharedPreferences values() {
        return Pivo.getContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(values().getString(key, "false"));
    }

    /** The value as a number, or null when it is not set or not a number. */
    public static Number getNumber(String key) {
        try {
            String value = getString(key);
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getString(String key) {
        return values().getString(key, null);
    }

    public static void putString(String key, String value) {
        values().edit().putString(key, value).apply();
    }

    public static void refresh() {
        EventBus.post(new FirebaseRemoteConfigUpdatedEvent());
    }
}
