/*
 * Keeps one process-wide instance that fetches settings through ApiClient into a list and derives
 * a limit from them. refresh empties the list and sends a SettingsRequest. On success the returned
 * settings are appended and checkLimits scans them, storing any matching value in LimitStore and
 * posting a LimitEvent that says whether one was found. On error, a LimitEvent carrying the error
 * is posted instead.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import common.Request;
import common.SettingsRequest;
import core.ApiClient;

public final class LimitManager {

    private static String TAG = "CreditOperatorManager";
    private static LimitManager instance;


    public Request pendingRequest;
    public List<Setting> settings = new ArrayList<>();
    public boolean limitFound = false;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LimitManager getInstance() {
        if (instance == null) {
            instance = new LimitManager();
        }
        return instance;
    }

    /**
     * Loads the settings again (a request still running is not cancelled: core.ApiClient requests
     * cannot be).
     */
    public final void refresh() {

        // Until the response arrives, readers of settings see an empty list.
        this.settings.clear();

        this.pendingRequest = ApiClient.send(new SettingsRequest(), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse response) {
                SettingsResponse settingsResponse = (SettingsResponse) response;
                // A null response is ignored, so no event is posted and limitFound keeps its
                // earlier value.
                if (settingsResponse != null) {
                    LimitManager.this.settings.addAll(settingsResponse.settings);
                    checkLimits(LimitManager.this);
                }
            }

            @Override
            public final void onError(ApiError service) {
                EventBus.post(new LimitEvent(service));
            }

            @Override
            public final void onComplete() {

            }
        });

    }

    static void checkLimits(LimitManager limitManager) {

            // Both results are reset first, so a missing or disabled setting clears a limit left
            // by an earlier check.
            limitManager.limitFound = false;
            LimitStore.getInstance().limit = null;

            // If several enabled entries match, the last one's value is kept.
            for (Setting setting : limitManager.settings) {
                if (setting.key.equals("limiitti")
                        && setting.enabled) {
                    LimitStore.getInstance().limit = setting.value;
                    limitManager.limitFound = true;
                }
            }

            EventBus.post(new LimitEvent(limitManager.limitFound));
    }
}
