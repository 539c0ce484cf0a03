/*
 * Response body for a payment call that maps four JSON keys to public fields; both list fields are
 * initialised to null rather than to empty lists.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class PaymentResponse extends BaseResponse {
    @JsonKey(name = "accept_methods")
    @Exposed
    public List<AcceptMethod> acceptMethods = null;
    @JsonKey(name = "delayed_request")
    @Exposed
    public DelayedRequest delayedRequest;
    @JsonKey(name = "payment_options")
    @Exposed
    public List<AccountBalance> paymentOptions = null;
    @JsonKey(name = "payment_request")
    @Exposed
    public PaymentDetails paymentRequest;
}
