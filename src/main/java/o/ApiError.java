package o;

/**
 * A failed request to the app's backend: the HTTP status (0 when no answer came), the backend's
 * own status code from the body (-1 without one) and its message.
 */
public class ApiError {
    public int httpStatus;
    public int statusCode = -1;
    public String message;
    /** Set once a caller has handled the error itself (consume()). */
    public boolean consumed;

    /**
     * Marks the error as handled by the caller, so it needs no further reporting.
     */
    public void consume() {
        consumed = true;
    }
}
