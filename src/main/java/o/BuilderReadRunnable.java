/*
 * Runnable that, when run, passes the CallbackHost and SortedSessionIds captured at construction
 * to CallbackHost.access$3700.
 */
package o;

final class BuilderReadRunnable implements Runnable {
    private final CallbackHost builder;
    private final SortedSessionIds ids;

    public BuilderReadRunnable(CallbackHost builder,
                    SortedSessionIds ids) {
        this.builder = builder;
        this.ids = ids;
    }

    @Override
    public final void run() {
        CallbackHost.access$3700(builder, ids);
    }
}
