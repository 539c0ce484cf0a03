/*
 * Emits every element of the collection synchronously, in its iteration order, then completes; an
 * empty collection only completes, and the returned empty subscription cannot stop emission
 * partway.
 */
package o;

import java.util.Collection;

public final class EmitAllFunction<T> implements Function<Observer<T>, Subscription> {
    final Collection<T> items;

    public EmitAllFunction(Collection<T> items) {
        this.items = items;
    }

    @Override
    public final Subscription apply(Observer<T> subscriber) {
        for (final T val : items) {
            subscriber.onNext(val);
        }
        subscriber.onComplete();
        return Subscription.empty();
    }
}
