/*
 * Runs a queued step for a dispatcher: it hands the pending request to the static
 * RequestDispatcher.access$2200 first and then calls proceed, in that order.
 */
package common;

final class ResultRunnable implements Runnable {
    private final PendingRequest request;
    private final RequestDispatcher dispatcher;

    ResultRunnable(RequestDispatcher dispatcher, PendingRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.access$2200(this.dispatcher, this.request);
        this.dispatcher.proceed();
    }
}
