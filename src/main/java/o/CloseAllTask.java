/*
 * When run, this Runnable passes the handler and error captured at construction to
 * HandlerCallbacks.access$2400, deferring that call to whichever executor runs it.
 */
package o;

final class CloseAllTask implements Runnable {

    private final ProtocolDetectingSocketHandler$1 handler;
    private final HandlerError error;

    public CloseAllTask(ProtocolDetectingSocketHandler$1 handler, HandlerError error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final void run() {
        HandlerCallbacks.access$2400(handler, error);
    }
}
