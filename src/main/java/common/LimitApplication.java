package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * The limiitti (credit limit) application [= LimitState]: the offer it is made on, whether the
 * user can apply (available), and send(email, callback) sends it.
 */
public final class LimitApplication {
    private static final LimitApplication INSTANCE = new LimitApplication();

    public LimitOffer offer;
    public boolean available;

    public static LimitApplication getInstance() {
        return INSTANCE;
    }

    public static Request send(String email, ApiClient.Callback callback) {
        return ApiClient.send(new Send(new Application(email)), callback);
    }

    /** What is sent: the email address the credit's letters go to. */
    public static final class Application {
        final String email;

        Application(String email) {
            this.email = email;
        }
    }

    static final class Send implements ApiClient.ApiRequest {
        private final Application application;

        Send(Application application) {
            this.application = application;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.applyLimiitti(application)).body();
        }
    }
}
