package common;

import java.util.List;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;
import o.ApiError;

/**
 * The partner service's access token for the user (given once the user has accepted the
 * service's consents), asked from the backend for each use; and the benefit tasks that run with
 * it (RedeemVoucherPage): adding and removing a voucher favourite, loading the redemptions.
 */
public final class TokenProvider {

    public interface TokenCallback {
        void onToken(String token);

        void onError();
    }

    /** The outcome of a benefit task. */
    public interface ResultCallback {
        void onFailure();

        void onSuccess();

        void onRedemptions(List<Redemption> redemptions);
    }

    private TokenProvider() {
    }

    public static void requestToken(final String serviceId, final TokenCallback callback) {
        ApiClient.send(new ApiClient.ApiRequest() {
            @Override
            public BaseResponse execute(ApiClient.Api api) throws Exception {
                return BaseResponse.parseResponse(api.endpoints.getServiceToken(serviceId)).body();
            }
        }, new Outcome() {
            @Override
            public void onSuccess(BaseResponse response) {
                callback.onToken(((AcceptConsentsResponse) response).accessToken);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError();
            }
        });
    }

    private abstract static class Outcome implements ApiClient.Callback {
        @Override
        public void onComplete() {
        }
    }

    /** Runs a benefit request with the token and tells the callback (which may be null). */
    private static void run(BenefitsRequest request, final ResultCallback callback) {
        ApiClient.send(request, new Outcome() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (callback != null) {
                    callback.onSuccess();
                    if (response instanceof RedeemedVouchersResponse) {
                        callback.onRedemptions(((RedeemedVouchersResponse) response).redemptions);
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /** Sets (on) or takes off the voucher's setting (e.g. "favorite") in the settings group. */
    private static class SettingTask implements TokenCallback {
        private final String voucherId;
        private final String setting;
        private final int codeFlag;
        private final ResultCallback callback;
        private final boolean on;

        SettingTask(String voucherId, String setting, int codeFlag, ResultCallback callback, boolean on) {
            this.voucherId = voucherId;
            this.setting = setting;
            this.codeFlag = codeFlag;
            this.callback = callback;
            this.on = on;
        }

        @Override
        public void onToken(String token) {
            run(BenefitsRequest.setting(token, voucherId, setting, codeFlag, on), callback);
        }

        @Override
        public void onError() {
            callback.onFailure();
        }
    }

    /** Marks the voucher with the setting. */
    public static final class AddFavoriteTask extends SettingTask {
        public AddFavoriteTask(String voucherId, String setting, int codeFlag, ResultCallback callback, String group) {
            super(voucherId, setting, codeFlag, callback, true);
        }
    }

    /** Takes the setting off the voucher. */
    public static final class RemoveFavoriteTask extends SettingTask {
        public RemoveFavoriteTask(String voucherId, String setting, int codeFlag, String group, ResultCallback callback) {
            super(voucherId, setting, codeFlag, callback, false);
        }
    }

    /** Loads the user's redemptions; the callback (may be null) gets them. */
    public static final class LoadRedemptionsTask implements TokenCallback {
        private final ResultCallback callback;

        public LoadRedemptionsTask(String group, ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onToken(String token) {
            run(BenefitsRequest.redeemed(token), callback);
        }

        @Override
        public void onError() {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
