package o;

import shared.PaymentStatusMessage;

/**
 * A "PaymentUpdated" socket message: {topic, data}; data is the QR payment's status update.
 */
public final class PaymentUpdatedMessage {
    public String topic;
    public PaymentStatusMessage data;
}
