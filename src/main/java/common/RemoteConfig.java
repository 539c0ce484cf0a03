package common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fi.op.android.lompsa.app.Pivo;

import core.FirebaseRemoteConfigUpdatedEvent;
import o.EventBus;

/**
 * The app's remote configuration values (Firebase Remote Config has no stand-in here): they are
 * kept in the app's preferences file "remote_config"; a key never set reads as false or null.
 * refresh() tells subscribers that the values may have changed (FirebaseRemoteConfigUpdatedEvent).
 * Key names follow core.RemoteConfigManager (not built), the fuller facade.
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

    /** QR page (QrCodeShowFlow, QRCodePage): the code's look, its size in mm by device (JSON), the payment wait. */
    public static final String KEY_APPEARANCE = "feature_qr_appearance";
    public static final String KEY_FOREGROUND = "feature_qr_foreground_color";
    public static final String KEY_ERROR_CORRECTION = "feature_qr_error_correction";
    public static final String KEY_DEVICE_SIZES = "qr_code_dimension";
    public static final String KEY_PAYMENT_TIMEOUT = "qr_payment_timeout";
    /** The sites an external_url link may open: {"allowed_urls": [prefix, ...]}. */
    public static final String ALLOWED_URLS = "allowed_urls";

    /** In-app defaults, as Firebase Remote Config's setDefaults would give them. */
    private static final Map<String, String> DEFAULTS = new java.util.HashMap<>();

    static {
        DEFAULTS.put(KEY_DEVICE_SIZES, "{\"default\":40}");
        // The app's own allow list (Pivo's in-app message URLs).
        DEFAULTS.put(ALLOWED_URLS, "{\"allowed_urls\":[\"https://*.wallet.example\",\"https://survey.zef.fi\","
                + "\"https://www.bank.example\",\"https://www.mobilepay.fi\",\"https://www.vipps.no\"]}");
    }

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

    /** The value as a Long, or null when it is not set or not a number. */
    public static Long getLong(String key) {
        Number number = getNumber(key);
        return number == null ? null : number.longValue();
    }

    public static String getString(String key) {
        return values().getString(key, DEFAULTS.get(key));
    }

    /** The list under "allowed_urls" in the value's JSON object; empty when there is none. */
    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        String value = getString(key);
        if (value != null) {
            try {
                JSONArray array = new JSONObject(value).getJSONArray(ALLOWED_URLS);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException ignore) {
            }
        }
        return list;
    }

    public static void putString(String key, String value) {
        values().edit().putString(key, value).apply();
    }

    public static void refresh() {
        EventBus.post(new FirebaseRemoteConfigUpdatedEvent());
    }

    /** P2P details: whether the instant SEPA ad is shown, and how many times at most. */
    public static final String SEPA_AD_ENABLED = "inst_sepa_ad_enabled";
    public static final String SEPA_AD_LIMIT = "inst_sepa_ad_limit";
}
