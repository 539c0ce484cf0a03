package o;

/**
 * Kind of a PDialog. A dialog of a kind other than DEFAULT is not shown while another of the same
 * kind is open (DialogTracker.hasDialogFor).
 */
public enum DialogKey {
    DEFAULT,
    CONFIRM,
    PAYMENT_INFO,
    FINGERPRINT,
    ERROR,
    RETRY,
    NO_BROWSER,
    LOAD_FAILED
}
