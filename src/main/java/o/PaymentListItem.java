package o;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * A row of a payment list: the payment it shows. Also the backend's answer to a payment (status
 * 300 with a verification token when the bank must confirm it).
 */
public class PaymentListItem extends BaseResponse {
    @SerializedName("payment")
    public PaymentPayload payment;
    @SerializedName("verification_token")
    public String verificationToken;
    /** A payment request to the user (a row without a payment): its id and state (0/1 open, 2 paid, 3 declined). */
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("state")
    public Integer state;
    /** The request itself (the history's request row; PaymentRequestWrapper's answers). */
    @SerializedName("request")
    public PaymentDetails request;
}
