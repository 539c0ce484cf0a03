package o;

/**
 * Data for a payment request.
 */
public class PaymentRequest {
    /**
     * Not mapped to a JSON key. This local flag starts false on every instance.
     */
    public boolean resolved = false;

    @SerializedName(value = "delayed_request_id")
    public String delayedRequestId;

    @SerializedName(value = "party_id")
    public String partyId;

    /**
     * Boxed types let an absent type, state or amount stay null instead of reading as 0.
     */
    @SerializedName(value = "type")
    public Integer type;

    @SerializedName(value = "state")
    public Integer state;

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "recipient")
    public RecipientInfo recipient;

    @SerializedName(value = "amount")
    public Integer amount;

    @SerializedName(value = "optional_message")
    public String optionalMessage;

    @SerializedName(value = "originator")
    public ListValueAdapter originator;

    @SerializedName(value = "timestamp")
    public Long timestamp;

    @SerializedName(value = "image_url")
    public String imageUrl;

    @SerializedName(value = "thumbnail_url")
    public String thumbnailUrl;

    /**
     * These last four fields are package-private, so only code in package o reads them.
     */
    @SerializedName(value = "reference")
    String reference;

    @SerializedName(value = "payment_option")
    Integer paymentOption;

    @SerializedName(value = "expires_at")
    Long expiresAt;

    @SerializedName(value = "payment_method")
    Integer paymentMethod;
}
