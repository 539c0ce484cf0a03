package o;

/**
 * The answer to a payment request (PaymentMainMenuUXFlow.submitPayment for the request modes):
 * the same body as a payment.
 */
public class PaymentRequestPayload extends PaymentOptionPayload {
}
