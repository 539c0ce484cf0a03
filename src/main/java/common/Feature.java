package common;

/**
 * The outside payment platform feature of a bill split sent to one person
 * (PaymentMainMenuFlowContact): on when a platform URL is configured; none is in this build.
 */
public final class Feature {
    public static String paymentUrl;

    private Feature() {
    }

    public static boolean isEnabled() {
        return paymentUrl != null && paymentUrl.length() != 0;
    }
}
