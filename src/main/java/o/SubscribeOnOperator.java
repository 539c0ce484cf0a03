/*
 * Moves subscribing onto a scheduler: apply returns at once, and the source is subscribed to
 * downstream later, when the scheduled task runs.
 */
package o;

public final class SubscribeOnOperator<T> implements Function<Observer<T>, Subscription> {
    final Observable<T> source;
    final Scheduler scheduler;

    public SubscribeOnOperator(Observable<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final Subscription apply(Observer<T> downstream) {
        final CompositeSubscription sub = new CompositeSubscription();
        sub.add(scheduler.schedule(new Runnable() {
            @Override
            public final void run() {
                // This runs inside the scheduled task, so the composite receives the source
                // subscription only after the task has run.
                sub.add(source.subscribe(downstream));
            }
        }));
        return sub;
    }
}
