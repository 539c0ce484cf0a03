package o;

/**
 * A file or image attached to a payment (PaymentPayload/PaymentDetails.attachments).
 */
public class Attachment {
    /** payments: the attachment's address, which PaymentInfoItem opens. */
    @com.google.gson.annotations.SerializedName(value = "name")
    public String name;
}
