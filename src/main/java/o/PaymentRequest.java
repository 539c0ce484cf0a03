/*
 * Gson model of a payment request with its parties, amount, state and messages. Only the first ten
 * fields carry @Expose, so a Gson built to exclude unexposed fields reads and writes just those. A
 * default Gson maps every field by its SerializedName key. Because resolved is transient, Gson
 * always skips it.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data for a payment request.
 */
public class PaymentRequest {

    @SerializedName(value = "party_id")
    @Expose
    public String partyId;

    /**
     * Boxed Boolean, so it is null rather than false when the key is absent.
     */
    @SerializedName(value = "pivo_user")
    @Expose
    public Boolean appUser;

    @SerializedName(value = "delayed_request_id")
    @Expose
    public String delayedRequestId;

    /**
     * amount and state are primitive ints, so a missing key leaves 0 instead of null, unlike the
     * boxed type, timestamp and expiresAt fields.
     */
    @SerializedName(value = "amount")
    @Expose
    public int amount;

    @SerializedName(value = "state")
    @Expose
    public int state;

    @SerializedName(value = "phone_number")
    @Expose
    public String phoneNumber;

    @SerializedName(value = "name")
    @Expose
    public String name;

    @SerializedName(value = "image_url")
    @Expose
    public String imageUrl;

    @SerializedName(value = "request_id")
    @Expose
    public String requestId;

    @SerializedName(value = "payment_id")
    @Expose
    public String paymentId;

    // From PaymentRequest.2 (its amount and state are the int fields above).
    public transient boolean resolved = false;

    @SerializedName(value = "type")
    public Integer type;

    @SerializedName(value = "message")
    public String message;

    @SerializedName(value = "recipient")
    public Participant recipient;

    @SerializedName(value = "optional_message")
    public String optionalMessage;

    @SerializedName(value = "originator")
    public Originator originator;

    @SerializedName(value = "timestamp")
    public Long timestamp;

    @SerializedName(value = "thumbnail_url")
    public String thumbnailUrl;

    @SerializedName(value = "reference")
    String reference;

    @SerializedName(value = "payment_option")
    Integer paymentOption;

    @SerializedName(value = "expires_at")
    Long expiresAt;

    @SerializedName(value = "payment_method")
    Integer paymentMethod;
}
