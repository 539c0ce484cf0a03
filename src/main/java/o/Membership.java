package o;

/**
 * A payment's link to a payment group (PaymentPayload.memberships).
 */
public class Membership {
}
