package o;

/**
 * The error texts the backend sent with a failed request, for an error dialog; either may be
 * empty.
 */
public class ErrorMessageBlock {
    public String title;
    public String message;
}
