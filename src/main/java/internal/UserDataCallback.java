/*
 * Wraps an optional response callback for a user data request. On success the delegate runs first,
 * then UserController.access$2500 receives the UserData given at construction, and a
 * UserDataChangedEvent is posted. On error only the delegate is told, so without a delegate the
 * error is dropped.
 */
package internal;

import fi.op.android.lompsa.data.BaseResponse;

public final class UserDataCallback implements Callbacks.ResponseCallback {
    final UserController builder;
    final Callbacks.ResponseCallback delegate;
    final UserData data;

    public UserDataCallback(UserController controller, Callbacks.ResponseCallback delegate, UserData response) {
        this.builder = controller;
        this.delegate = delegate;
        this.data = response;
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onSuccess(BaseResponse response) {
        Callbacks.ResponseCallback callback = this.delegate;
        if (callback != null) {
            callback.onSuccess(response);
        }
        // Runs even when there is no delegate, so the controller is updated on every success.
        UserController.access$2500(this.builder, this.data);
        Events.post(new UserDataChangedEvent());
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onError(RequestError volleyError) {
        Callbacks.ResponseCallback callback = this.delegate;
        if (callback != null) {
            callback.onError(volleyError);
        }
    }

    @Override // internal.Callbacks.ResponseCallback
    public final void onComplete() {
    }
}
