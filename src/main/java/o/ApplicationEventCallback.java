package o;

/**
 *
 * Used to receive the result of a request.
 *
 */
public interface ApplicationEventCallback {
    /**
     * Called upon successful execution of a request.
     */
    void onSuccess();

    /**
     * Called upon an error.
     *
     * @param exception containing information about the specific error
     */
    void onFailure(Exception exception);
}
