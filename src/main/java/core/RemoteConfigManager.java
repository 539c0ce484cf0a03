/*
 * Static facade over a remote config client and an analytics handle. init must run first: it
 * stores both, applies defaults to the client, starts a fetch that honors the stored minimum
 * interval, and attaches FetchCompleteListener. Before init has set configHolder, getters return
 * false or null, getStringList returns an empty list, and refresh and logEvent do nothing. Also
 * before init, activate only sets pendingFetch, so FetchCompleteListener activates after the first
 * successful fetch. Config key names are kept in the public static string fields.
 */
package core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigManager {

    /**
     * Key names for config values; BETA_TESTER and BETA_TESTER_KEY hold the same string.
     */
    public static String BRAND_COLORS = "brand_colors";
    public static String INST_SEPA_AD_COUNT = "inst_sepa_ad_count";
    private static com.google.firebase.analytics.FirebaseAnalytics analytics;
    public static String INST_SEPA_AD_ENABLED = "inst_sepa_ad_enabled";
    public static String OTHER = "Other";
    private static RemoteConfigManager instance;
    public static String BETA_TESTER = "beta_tester";
    public static String FEATURE_QR_APPEARANCE = "feature_qr_appearance";
    public static String FEATURE_QR_FOREGROUND_COLOR = "feature_qr_foreground_color";
    public static String INFO_DATA = "info_data";
    public static String WHATS_NEW = "whats_new";
    public static String FEATURE_QR_ERROR_CORRECTION = "feature_qr_error_correction";
    public static String SHOW_QR_SUCCESS_INFO = "show_qr_success_info";
    public static String OSS_URL = "oss_url";
    public static String PAYMENT_AMOUNT_MAX = "payment_amount_max";
    public static String BETA_TESTER_KEY = "beta_tester";
    public static String SPLIT_PAYMENT_AMOUNT_MAX = "split_payment_amount_max";
    public static String REFERRAL_LINK = "referral_link";
    public static String ALLOWED_URLS = "allowed_urls";
    public static String QR_PAYMENT_TIMEOUT = "qr_payment_timeout";
    public static String OWN_BANK = "ExampleBank";
    public static String SIIRTO_MORE_INFO_LINK = "siirto_more_info_link";
    public static String BANK = "bank";
    public static String QR_CODE_DIMENSION = "qr_code_dimension";
    public static String FEATURE_QR = "feature_qr";
    /**
     * Set by activate when it is called before init; read and cleared by FetchCompleteListener
     * once a fetch succeeds.
     */
    static boolean pendingFetch = false;
    /**
     * Null until init runs; the getters, activate and refresh check it before use.
     */
    static RemoteConfigClient configHolder;

    /**
     * Returns the singleton instance of the remote config manager.
     * @return the instance
     */
    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }

        return instance;
    }

    /**
     * With a client, it reads the cached state on the fetch handler's executor and fetches with an
     * interval of 0 rather than the stored minimum that init uses; ImmediateFetchListener then
     * runs on the app executor.
     */
    public static void activate() {
        // fetch without a minimum interval, then activate
        if (configHolder != null) {
            FetchHandler handler = configHolder.fetchHandler;
            handler.cache.get().continueWith(handler.executor, task -> FetchHandler.fetchWithInterval(handler, 0L, task))
                    .thenOnSuccess(ImmediateFetchContinuation.create())
                    .addCompleteListenerOn(fi.op.android.lompsa.app.Pivo.getExecutor(), ImmediateFetchListener.INSTANCE);
        } else {
            // not initialized yet: activate once the initial fetch has completed
            pendingFetch = true;
        }
    }

    public static void init(Context context) {
        analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context);
        configHolder = RemoteConfigClient.getInstance();
        // Defaults are applied to the client before the first fetch is chained.
        configHolder.setDefaults(DefaultsLoader.load(configHolder.context, 2132082692));
        FetchHandler handler = configHolder.fetchHandler;
        // Reads the stored minimum fetch interval, with FetchHandler.DEFAULT_FETCH_INTERVAL as the
        // default value.
        long interval = handler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", FetchHandler.DEFAULT_FETCH_INTERVAL);
        // Attaching FetchCompleteListener here is what serves an activate call that was made
        // before init.
        handler.cache.get().continueWith(handler.executor, task -> FetchHandler.fetchWithInterval(handler, interval, task))
                .thenOnSuccess(InitFetchContinuation.create())
                .addCompleteListener(new FetchCompleteListener());
    }

    /**
     * Schedules RemoteConfigClient.loadValues on the client's executor; it does nothing before
     * init.
     */
    public static void refresh() {
        RemoteConfigClient client = configHolder;
        if (client != null) {
            TaskRunner.call(client.executor, () -> RemoteConfigClient.loadValues(client));
        }
    }

    /**
     * Drops the event if init has not stored the analytics handle.
     */
    public static void logEvent(String eventName, String eventContent) {
        if (analytics != null) {
            analytics.read.RemoteActionCompatParcelizer(eventName, eventContent);
        }
    }

    public static boolean getBoolean(String key) {
        if (configHolder != null) {
            return configHolder.getBoolean(key);
        } else  {
            return  false;
        }
    }

    public static String getString(String key) {
        if (configHolder != null) {
            return configHolder.getString(key);
        } else  {
            return  null;
        }
    }

    /**
     * Returns a boxed Long so the pre-init result can be null; callers must check before unboxing.
     */
    public static Long getLong(String key) {
        if (configHolder != null) {
            return configHolder.getLong(key);
        } else  {
            return  null;
        }
    }

    /**
     * The key picks the config value, which is parsed as a JSON object; the array inside is read
     * from the field named by ALLOWED_URLS. For example, {"allowed_urls":["a","b"]} yields [a, b].
     * If the JSON is malformed or lacks that array, the JSONException is swallowed and the list
     * stays empty.
     */
    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        if (configHolder != null) {
            String string = configHolder.getString(key);
            if (string != null) {
                try {
                    JSONArray array = new JSONObject(string).getJSONArray(ALLOWED_URLS);
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.getString(i));
                    }
                } catch (JSONException ignore) {
                }
            }
        }
        return list;
    }

    /**
     * Returns null before init; FetchCompleteListener calls activate on it only after a fetch
     * started by init.
     */
    public static RemoteConfigClient getConfigHolder() {
        return configHolder;
    }

    // Activates the fetched values once the fetch has succeeded.
    static void onFetchComplete(AsyncResult task) {
        // configHolder is used without a null check, so this must only be reached after init.
        task.isSuccessful();
        if (task.isSuccessful()) {
            configHolder.activate().addCompleteListener(FetchFailureListener.INSTANCE);
        }
    }

    /**
     * Called by FetchFailureListener after an activation completes, whatever its result.
     */
    static void postUpdateEvent() {
        EventDispatcher.dispatch(new ConfigUpdatedEvent());
    }

}
