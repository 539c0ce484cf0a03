package o;

public class PaymentRequest {

    @JsonField(name = "party_id")
    @Exposed
    public String partyId;

    /**
     * Boxed type, so this field can be null, unlike the int fields.
     */
    @JsonField(name = "pivo_user")
    @Exposed
    public Boolean appUser;

    @JsonField(name = "delayed_request_id")
    @Exposed
    public String delayedRequestId;

    /**
     * Primitive int, so it reads as 0 when never set.
     */
    @JsonField(name = "amount")
    @Exposed
    public int amount;

    @JsonField(name = "state")
    @Exposed
    public int state;

    @JsonField(name = "phone_number")
    @Exposed
    public String phoneNumber;

    @JsonField(name = "name")
    @Exposed
    public String name;

    @JsonField(name = "image_url")
    @Exposed
    public String imageUrl;

    @JsonField(name = "request_id")
    @Exposed
    public String requestId;

    @JsonField(name = "payment_id")
    @Exposed
    public String paymentId;
}
