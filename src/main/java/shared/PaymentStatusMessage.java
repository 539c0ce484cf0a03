package shared;

import o.PaymentUpdate;

/**
 * The data of a "PaymentUpdated" socket message: the QR payment's status (IN_PROGRESS, CHARGED,
 * PENDING, CANCELLED, FAILED, USER_IDENTIFIED), the payment (for its details page) and, for a
 * pending payment, its reference and token.
 */
public final class PaymentStatusMessage {
    public String status;
    public PaymentUpdate transactionId;
    public String paymentReference;
    public String paymentToken;
}
