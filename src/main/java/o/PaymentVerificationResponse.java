/*
 * Response model with a payment object and a verification_url string, both marked for JSON
 * mapping.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

public final class PaymentVerificationResponse extends BaseResponse {
    @JsonExposed
    @JsonField(name = "payment")
    public CrashlyticsController$4$1$1 payment;
    @JsonExposed
    @JsonField(name = "verification_url")
    public String verificationUrl;
}
