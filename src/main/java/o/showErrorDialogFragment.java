package o;

/**
 * Converters of this type are stored per Type in the converters map of showErrorNotification.
 */
public interface showErrorDialogFragment<T> {
    T get();
}
