/*
 * Re-delivers each value, and the source's completion, through the scheduler, so the downstream
 * observer is called from wherever the scheduler runs its tasks rather than from the source's own
 * calls.
 */
package o;

public final class SwitchOperator<T> implements Function<Observer<T>, Subscription> {
    final Observable<T> source;
    final Scheduler scheduler;

    public SwitchOperator(Observable<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final Subscription apply(final Observer<T> downstream) {
        final SubscriptionHolder holder = new SubscriptionHolder();
        holder.setSubscription(source.subscribe(new Observer<T>() {
            @Override
            public final void onNext(final T value) {
                scheduler.schedule(new Runnable() {
                    @Override
                    public final void run() {
                        // Checked when the task runs, not when it was scheduled, so values already
                        // queued are dropped once the returned holder is unsubscribed.
                        if (!holder.isUnsubscribed()) {
                            downstream.onNext(value);
                        }
                    }
                });
            }

            @Override
            public final void onComplete() {
                scheduler.schedule(new Runnable() {
                    @Override
                    public final void run() {
                        // The same check guards completion, so an unsubscribed holder also
                        // suppresses onComplete.
                        if (!holder.isUnsubscribed()) {
                            downstream.onComplete();
                        }
                    }
                });
            }
        }));
        return holder;
    }
}
