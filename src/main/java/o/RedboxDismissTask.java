/*
 * Unit of work for a store transaction. Running it records the given items in the client's store,
 * then sets the target's time to the client clock's current time plus the delay. It returns null.
 */
package o;

final class RedboxDismissTask implements StoreTransaction.Work {

    private final StoreClient spec;
    private final Iterable items;
    private final TaskTarget target;
    private final long delay;

    public RedboxDismissTask(final StoreClient client, final Iterable iterable, final TaskTarget taskTarget, final long delay) {
        this.spec = client;
        this.items = iterable;
        this.target = taskTarget;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        spec.store.record(items);
        spec.store.setTime(target, spec.clock.now() + delay);
        return null;
    }
}
