/*
 * Runnable that first prepares the host for dispatch, then either requeues itself on the host's
 * deferred executor when the policy says to defer, or resets the helper and dispatches.
 */
package o;

final class DispatchRunnable implements Runnable {

    private final RefreshScheduler$RefreshHelper helper;
    private final RefreshHost factory;

    DispatchRunnable(final RefreshScheduler$RefreshHelper helper, final RefreshHost factory) {
        this.helper = helper;
        this.factory = factory;
    }

    @Override
    public final void run() {
        this.factory.prepareDispatch();
        if (DispatchPolicy$Check.shouldDefer()) {
            this.factory.getDeferredExecutor().enqueue(this);
        } else {
            // Pending is read before the access$2200 call with 0, so the dispatch decision uses
            // the state from before that call.
            boolean flag = this.helper.isPending();
            RefreshScheduler$RefreshHelper.access$2200(this.helper, 0L);
            if (flag) {
                this.helper.dispatch();
            }
        }
    }
}
