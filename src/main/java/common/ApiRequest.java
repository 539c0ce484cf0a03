package common;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * How the pay flow's lookups report (PaymentResultHandler, PaymentRequestResultHandler).
 */
public interface ApiRequest {

    interface ResponseCallback {
        void onSuccess(BaseResponse response);

        void onError(LookupError error);

        void onCancel();
    }
}
