/*
 * Runnable that converts the id's result and hands it to the receiver's current listener, doing
 * nothing when that listener is null.
 */
package o;

final class ThreadBoundProxy implements Runnable {
    final DisconnectReceiver receiver;
    final getObjectForId id;

    @Override
    public final void run() {
        // Another thread that also takes this lock cannot clear the listener between the null
        // check and the call.
        synchronized (this.receiver.IconCompatParcelizer) {
            if (this.receiver.read != null) {
                this.receiver.read.MediaBrowserCompat$CustomActionResultReceiver(setEventListener.read(this.id.IconCompatParcelizer()));
            }
        }
    }

    ThreadBoundProxy(DisconnectReceiver receiver, getObjectForId id) {
        this.receiver = receiver;
        this.id = id;
    }
}
