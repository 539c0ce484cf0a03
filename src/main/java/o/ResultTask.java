/*
 * Critical section that runs the event store's cleanUp and returns its result to the SyncGuard
 * caller.
 */
package o;

final class ResultTask implements SyncGuard.CriticalSection {
    private final EventStore task;

    public ResultTask(EventStore store) {
        this.task = store;
    }

    @Override // o.SyncGuard.CriticalSection
    public final Object execute() {
        return this.task.cleanUp();
    }
}
