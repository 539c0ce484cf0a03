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
}
