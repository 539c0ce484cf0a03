/*
 * process sends one Request through ApiClient and passes the callback's response or error to the
 * inherited onSuccess or onFailure. handleResponse keeps the parsed data in result, and reset
 * clears result back to null.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import common.LimitApplication;
import core.ApiClient;

/**
 * The user's limiitti data (common.ServiceLocator.get(LimiittiService.class)): start(null) loads
 * it; once loaded, the offer goes to LimitApplication, the user data to DataHolder, and a
 * LimiittiEvent is posted.
 */
public final class LimiittiService extends BaseModel<Object, LimiittiData> {

    @Override
    protected void process(Object arg) {
        ApiClient.send(new Request(), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                LimiittiService.this.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                LimiittiService.this.onFailure(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        LimiittiData data = (LimiittiData) response;
        result = data;
        // A null offer leaves the earlier LimitApplication offer in place, while userData below is
        // always overwritten, even with null.
        if (data.offer != null) {
            LimitApplication.getInstance().offer = data.offer;
        }
        DataHolder.getInstance().userData = data.userData;
        // The event is posted only after both stores are written, so subscribers read the new
        // values.
        EventBus.post(new LimiittiEvent());
    }

    @Override
    protected void handleError(ApiError error) {
    }

    @Override
    protected void reset() {
        result = null;
    }

    static final class Request implements ApiClient.ApiRequest {
        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            // The body is returned as a BaseResponse; handleResponse casts it to LimiittiData, and
            // any other type throws ClassCastException.
            return BaseResponse.parseResponse(api.endpoints.getLimiitti()).body();
        }
    }
}
