package o;

import fi.op.android.lompsa.data.BaseResponse;

/** Posted when a payment request was paid from the P2P details page: the backend's answer. */
public final class ResponseEvent {
    public final BaseResponse response;

    public ResponseEvent(BaseResponse response) {
        this.response = response;
    }
}
