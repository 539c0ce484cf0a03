/*
 * Task bound to a RemoteServiceClient that asks the client's remote service for the maximum user
 * properties of the given name and delivers the answer to the callback. If the task fails, the
 * same callback receives null instead.
 */
package o;

import android.os.RemoteException;

final class ShareModule extends RemoteServiceClient.Task {
    private final RemoteServiceClient handler;
    private final String name;
    private final BundleCallback callback;

    ShareModule(RemoteServiceClient client, String name, BundleCallback callback) {
        // Task is an inner class, so it is bound to the given client
        client.super();
        this.handler = client;
        this.name = name;
        this.callback = callback;
    }

    @Override
    final void write() throws RemoteException {
        this.handler.service.getMaxUserProperties(this.name, this.callback);
    }

    @Override
    protected final void onFailure() {
        this.callback.onResult(null);
    }
}
