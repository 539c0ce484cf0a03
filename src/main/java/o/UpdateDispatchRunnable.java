/*
 * Defers a single update: when run, it prepares the dispatcher through the scheduler, then
 * dispatches using the flags, timestamp and force value captured at construction.
 */
package o;

final class UpdateDispatchRunnable implements Runnable {
    private final UpdateScheduler update;
    private final UpdateTarget dispatcher;
    private final int flags;
    private final long timestamp;
    private final boolean force;

    UpdateDispatchRunnable(UpdateScheduler update, UpdateTarget dispatcher,
            int flags, long timestamp, boolean force) {
        this.update = update;
        this.dispatcher = dispatcher;
        this.flags = flags;
        this.timestamp = timestamp;
        this.force = force;

    }

    @Override
    public final void run() {
        update.prepare(dispatcher);
        // The fourth argument is passed as false on every run.
        update.dispatch(dispatcher, flags, timestamp, false, force);
    }
}
