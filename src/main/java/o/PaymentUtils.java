package o;

/** Payment list helpers (PaymentHistoryAdapter). */
public final class PaymentUtils {
    private PaymentUtils() {
    }

    /** A payment or request with a third party (a shop) rather than a person. */
    public static boolean isEcommerce(Object item) {
        String partyId = item instanceof PaymentPayload ? ((PaymentPayload) item).partyId
                : item instanceof PaymentDetails ? ((PaymentDetails) item).partyId : null;
        return partyId != null && partyId.length() != 0;
    }
}
