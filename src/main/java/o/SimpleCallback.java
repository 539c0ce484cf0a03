package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;

/**
 * Adapts a GenericHandler to an AuthCallback. Success maps to onSuccess, and a failure passes its
 * exception to onFailure unchanged.
 */
public final class SimpleCallback
        implements GenericHandler {
    final CognitoSessionManager val$outer;
    final AuthCallback val$callback;

    public SimpleCallback(final CognitoSessionManager outer, final AuthCallback val$callback) {
        this.val$outer = outer;
        this.val$callback = val$callback;
    }

    @Override
    public final void onSuccess() {
        this.val$callback.onSuccess();
    }

    @Override
    public final void onFailure(Exception ex) {
        this.val$callback.onFailure(ex);
    }
}
