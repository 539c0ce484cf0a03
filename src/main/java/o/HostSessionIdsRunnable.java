/*
 * Runnable that, when run, passes the CallbackHost and SortedSessionIds captured at construction
 * to CallbackHost.access$4000, the same shape as BuilderReadRunnable but targeting another method.
 */
package o;

final class HostSessionIdsRunnable implements Runnable {
    private final CallbackHost builder;
    private final SortedSessionIds ids;

    public HostSessionIdsRunnable(CallbackHost builder,
                    SortedSessionIds ids) {
        this.builder = builder;
        this.ids = ids;
    }

    @Override
    public final void run() {
        CallbackHost.access$4000(builder, ids);
    }
}
