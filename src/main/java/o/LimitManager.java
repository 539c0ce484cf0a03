package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class LimitManager {

    private static String TAG = "CreditOperatorManager";
    private static LimitManager instance;


    public SettingsRequest pendingRequest;
    public List<Setting> architectures = new ArrayList<>();
    public boolean limitFound = false;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized LimitManager getInstance() {
        if (instance == null) {
            instance = new LimitManager();
        }
        return instance;
    }

    /**
     * Cancels any pending request and loads the settings again.
     */
    public final void refresh() {

        // Only the latest request stays pending; an older one is cancelled first.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }

        // Cleared up front so the new response is not appended to old entries.
        this.architectures.clear();

        this.pendingRequest = (SettingsRequest) ApiClient.execute(new SettingsRequest(), new ApiRequest.Callback() {
            @Override
            public final void onResponse(BaseResponse response) {
                SettingsResponse settingsResponse = (SettingsResponse) response;
                // A null response leaves the list empty and posts no event.
                if (settingsResponse != null) {
                    List<Setting> list = settingsResponse.settings;
                    LimitManager.this.architectures.addAll(list);
                    checkLimits(LimitManager.this);
                }
            }

            @Override
            public final void onService(ApiError service) {
                EventDispatcher.post(new LimitEvent(service));
            }

            @Override
            public final void onFailure() {

            }
        });

    }

    static void checkLimits(LimitManager limitManager) {

            // If several enabled entries match, the last one's value stays in the store.
            for (Setting architecture : limitManager.architectures) {
                if (architecture.key.equals("limiitti")
                        && architecture.enabled) {
                    LimitStore.getInstance().limit = architecture.value;
                    limitManager.limitFound = true;
                }
            }

            // Posted whether or not a match was found.
            EventDispatcher.post(new LimitEvent(limitManager.limitFound));
    }
}
