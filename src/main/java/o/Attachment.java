package o;

/**
 * A file or image attached to a payment (PaymentPayload/PaymentDetails.attachments).
 */
public class Attachment {
}
