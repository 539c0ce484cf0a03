package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;

/**
 * Adapts a GenericHandler to an AuthCallback. Success maps to onSuccess, and a failure passes its
 * exception to onFailure unchanged.
 */
public final class SimpleCallback
        implements GenericHandler {
    final CognitoSessionManager manager;
    final AuthCallback callback;

    public SimpleCallback(final CognitoSessionManager manager, final AuthCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        this.callback.onSuccess();
    }

    @Override
    public final void onFailure(Exception ex) {
        this.callback.onFailure(ex);
    }
}
