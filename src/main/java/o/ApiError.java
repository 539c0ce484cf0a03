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
    /** The texts of the body's "error" object, when it had one. */
    public common.ErrorInfo errorInfo;
    /** True when no answer came (the request failed on the network). */
    public boolean networkError;
    /** The answer's headers, when the backend answered with an error status. */
    public okhttp3.Headers headers;

    /**
     * Marks the error as handled by the caller, so it needs no further reporting.
     */
    public void consume() {
        consumed = true;
    }

    /**
     * Shows the error over the page in the app's error dialog: the backend's texts when it sent
     * them, else the general error text.
     */
    public void showError(fi.op.android.lompsa.page.Page page) {
        if (page == null) {
            return;
        }
        fi.op.android.lompsa.widget.PDialog.Builder dialog = fi.op.android.lompsa.widget.PDialog.builder(page.getContext());
        dialog.title = errorInfo != null && errorInfo.localizedTitle != null ? errorInfo.localizedTitle
                : page.getContext().getString(fi.op.android.lompsa.R.string.general_error_title);
        dialog.body = errorInfo != null && errorInfo.localizedDescription != null ? errorInfo.localizedDescription : message;
        dialog.show();
    }
}
