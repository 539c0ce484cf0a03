package o;

/**
 * A recipient's reaction to a payment (PaymentPayload.reaction).
 */
public class Reaction {
}
