package o;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The backend's answer holding one payment request (answering or sending a request).
 */
public class PaymentRequestWrapper extends BaseResponse {
    @SerializedName("request")
    public PaymentRequest request;
}
