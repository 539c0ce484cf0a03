package common;

/**
 * Values used while the remote configuration has none.
 */
public final class DefaultValues {

    /** The country calling code that phone numbers are normalized to. */
    public static final String PHONE_PREFIX = "+358";

    /** The support phone number shown when the remote configuration gives none (a placeholder). */
    public static final String DEFAULT_SUPPORT_PHONE = "+358 100 000 000";

    private DefaultValues() {
    }
}
