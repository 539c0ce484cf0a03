package o;

/**
 * Hands a payment socket message to its controller on the UI thread (SocketListener.onMessage).
 */
public final class MessageTask implements Runnable {
    private final SocketListener listener;
    private final String message;

    public MessageTask(SocketListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        SocketListener.dispatch(listener, message);
    }
}
