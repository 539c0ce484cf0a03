package o;

import com.google.gson.annotations.SerializedName;

/** A payment request in an older answer's form; the P2P details page copies it into PaymentDetails. */
public class LegacyPaymentRequest {
    @SerializedName("request_id")
    public String requestId;
    @SerializedName("amount")
    public Integer amount;
    @SerializedName("recipient")
    public Participant recipient;
    @SerializedName("created_at")
    public Long createdAt;
    @SerializedName("direction")
    public Integer direction;
    @SerializedName("message")
    public String message;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("expires_at")
    public Long expiresAt;
    @SerializedName("status")
    public Integer status;
}
