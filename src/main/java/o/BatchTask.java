/*
 * A critical section, run through SyncGuard, that records the given items as successful in the
 * uploader's event store and returns null.
 */
package o;

final class BatchTask implements SyncGuard.CriticalSection {
    private final EventUploader spec;
    private final Iterable items;

    @Override // o.SyncGuard.CriticalSection
    public final Object execute() {
        this.spec.eventStore.recordSuccess(this.items);
        return null;
    }

    public BatchTask(EventUploader uploader, Iterable iterable) {
        this.spec = uploader;
        this.items = iterable;
    }
}
