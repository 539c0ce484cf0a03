package o;

/**
 * The data of the payment socket's "PaymentGroupUpdated" (a payment group changed) message; nothing in the app subscribes to
 * this topic, so no field is read.
 */
public final class PaymentGroupUpdate {
}
