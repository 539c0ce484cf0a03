/*
 * Runnable that finishes one IntentDispatcher.Request. It passes a null Void to the
 * MediaBrowserCompat$CustomActionResultReceiver method of the RemoteActionCompatParcelizer field
 * on the request's completion.
 */
package app;

public final class RequestFinisher implements Runnable {
    public IntentDispatcher.Request request;

    public RequestFinisher(IntentDispatcher.Request request) {
        this.request = request;
    }

    @Override
    public final void run() {
        IntentDispatcher.Request request = this.request;
        request.intent.getAction();
        request.completion.RemoteActionCompatParcelizer.MediaBrowserCompat$CustomActionResultReceiver((Void) null);
    }
}
