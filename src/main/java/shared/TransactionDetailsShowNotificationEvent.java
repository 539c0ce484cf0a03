package shared;

/**
 * Event: a payment's details are being shown (the QR page leaves for the menu).
 */
public final class TransactionDetailsShowNotificationEvent {
}
