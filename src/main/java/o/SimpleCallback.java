package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;

/**
 * Adapts a GenericHandler to a ResultCallback. Success maps to onDone, and a failure passes its
 * exception to onError unchanged.
 */
public final class SimpleCallback
        implements GenericHandler {
    final CognitoSessionManager val$outer;
    final ResultCallback val$callback;

    public SimpleCallback(final CognitoSessionManager outer, final ResultCallback val$callback) {
        this.val$outer = outer;
        this.val$callback = val$callback;
    }

    @Override
    public final void onSuccess() {
        this.val$callback.onDone();
    }

    @Override
    public final void onFailure(Exception ex) {
        this.val$callback.onError(ex);
    }
}
