/*
 * Adapts a CallRequest into a ClientCall: execute casts its two untyped arguments to an ApiClient
 * and a TaskSource, then submits a ResultCallback that pairs the stored request with that task to
 * the client's RemoteService.
 */
package o;

import android.os.RemoteException;

final class CallbackWrapper implements ClientCall {

    private final CallRequest delegate;

    @Override
    public final void execute(Object clientArg, Object taskArg) throws RemoteException {
        CallRequest callbackManager = this.delegate;
        ApiClient client = (ApiClient) clientArg;
        TaskSource task = (TaskSource) taskArg;
        ((RemoteService) client.getService()).submit(new ResultCallback(callbackManager, task));
    }

    CallbackWrapper(CallRequest delegate) {
        this.delegate = delegate;
    }
}
