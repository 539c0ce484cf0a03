/*
 * Forwards the source's values to the downstream observer and, when the source completes, switches
 * to the other observable, so downstream completion comes only from the other observable.
 */
package o;

public final class MergeOperator<T> implements Function<Observer<T>, Subscription> {
    final CompositeSubscription composite;
    final Observable<T> source;
    final Observable<T> other;

    public MergeOperator(CompositeSubscription composite, Observable<T> source, Observable<T> other) {
        this.composite = composite;
        this.source = source;
        this.other = other;
    }

    @Override
    public final Subscription apply(Observer<T> downstream) {
        composite.add(source.subscribe(new Observer<T>() {
            @Override
            public final void onNext(T value) {
                downstream.onNext(value);
            }

            // The other observable is subscribed only once the source has completed.
            @Override
            public final void onComplete() {
                composite.add(other.subscribe(downstream));
            }
        }));
        // The composite comes from the constructor and may be shared, so this unsubscribes
        // everything it holds: both subscriptions added above and anything else a caller put in
        // it.
        return new Subscription(new Runnable() {
            @Override
            public final void run() {
                composite.unsubscribe();
            }
        });
    }
}
