package common;

import o.ApiError;

/**
 * A failed pay-flow lookup; apiError holds the service's own texts, null when it sent none.
 */
public final class LookupError extends Exception {

    public static final class Details {
        public String message;
        public String title;
        public String description;
    }

    public final Details apiError;

    public LookupError(ApiError error) {
        super(error.message);
        if (error.errorInfo == null) {
            apiError = null;
            return;
        }
        apiError = new Details();
        apiError.message = error.message;
        apiError.title = error.errorInfo.localizedTitle;
        apiError.description = error.errorInfo.localizedDescription;
    }
}
