package o;

/**
 * A failed request to the app's backend: the HTTP status (0 when no answer came), the backend's
 * own status code from the body (-1 without one) and its message.
 */
public class ApiError {
    public int httpStatus;
    public int statusCode = -1;
    public String message;
}
