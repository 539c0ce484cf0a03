/*
 * Turns each input value into an observable that either emits that value once and then completes,
 * or completes without emitting anything, depending on whether the predicate accepts the value.
 */
package o;

public final class ConditionalFunction<T> implements Function<T, Observable<T>> {
    final Observable<T> observable;
    final Predicate<T> predicate;

    public ConditionalFunction(Observable<T> observable, Predicate<T> predicate) {
        this.observable = observable;
        this.predicate = predicate;
    }

    @Override
    public final Observable<T> apply(final T o) {
        // The predicate runs once, when apply is called, not at subscription time. Both branches
        // return an empty subscription because all their work finishes synchronously inside
        // subscribe.
        if (predicate.test(o)) {
            return new Observable<>(new Function<Observer<T>, Subscription>() {
                @Override
                public final Subscription apply(Observer<T> subscriber) {
                    subscriber.onNext(o);
                    subscriber.onComplete();
                    return Subscription.empty();
                }
            });
        } else {
            return new Observable<>(new Function<Observer<T>, Subscription>() {
                @Override
                public final Subscription apply(final Observer<T> subscriber) {
                    subscriber.onComplete();
                    return Subscription.empty();
                }
            });
        }
    }
}
