package common;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;
import o.PaymentRequest;

/**
 * The answer to a payment request lookup (PaymentRequestLookupRequest): the request and how it can
 * be paid.
 */
public class PaymentRequestSnapshot extends BaseResponse {

    @SerializedName("request")
    public PaymentRequest request;
    @SerializedName("request_info")
    public BalanceSnapshot.Info requestInfo;
}
