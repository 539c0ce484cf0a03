/*
 * Defers building the observable: the supplier runs on every subscription, and the downstream
 * observer is subscribed to whatever observable it returns at that moment.
 */
package o;

public final class DeferFunction<T> implements Function<Observer<T>, Subscription> {
    final ObservableSupplier<T> supplier;

    public DeferFunction(ObservableSupplier<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Subscription apply(Observer<T> downstream) {
        final Observable<T> observable = supplier.get();
        return observable.subscribe(downstream);
    }
}
