/*
 * Implements a small push-based stream type in which an observable wraps a subscribe function that
 * takes an observer and returns a subscription. Operators build new observables whose subscribe
 * functions subscribe to the source. lift and distinctUntilChanged are built on flatMap, which
 * tracks running inner streams with Counter and completes downstream only when the source and
 * every inner stream have finished. concat folds a collection into nested pairs, and each pair
 * completes once both of its halves complete.
 */
package o;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class Observable<T> {
    /**
     * May be null, as with the protected constructor; subscribe then returns an empty subscription
     * without ever calling the observer.
     */
    protected final Function<Observer<T>, Subscription> onSubscribe;

    protected Observable() {
        this(null);
    }

    public Observable(final Function<Observer<T>, Subscription> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public Subscription subscribe(final Observer<T> observer) {
        if (onSubscribe != null) {
            return onSubscribe.apply(observer);
        } else {
            return Subscription.empty();
        }
    }

    /**
     * Maps each emitted value through the function and emits the result.
     */
    public final <R> Observable<R> lift(final Function<T, R> function) {
        return flatMap(new Function<T, Observable<R>>() {
            @Override
            public final Observable<R> apply(final T value) {
                final R result = function.apply(value);
                return new Observable<>(new Function<Observer<R>, Subscription>() {
                    @Override
                    public final Subscription apply(final Observer<R> subscriber) {
                        subscriber.onNext(result);
                        subscriber.onComplete();
                        return Subscription.empty();
                    }
                });
            }
        });
    }

    /**
     * Drops a value that equals the last value passed on. The box is created once per call, so
     * every subscriber of the returned observable shares the remembered value. Example: A, A, B, A
     * emits A, B, A.
     */
    public final Observable<T> distinctUntilChanged() {
        class Box<T> {
            T value;
        }

        final Box<T> box = new Box<>();

        return flatMap(new Function<T, Observable<T>>() {
            @Override
            public final Observable<T> apply(final T value) {
                // A null remembered value means nothing has been passed on yet, so the first value
                // goes through.
                if (box.value != null && value.equals(box.value)) {
                    // A skipped value still yields an inner observable that completes, so
                    // flatMap's counter is released and downstream completion is not held up.
                    return new Observable<>(new Function<Observer<T>, Subscription>() {
                        @Override
                        public final Subscription apply(final Observer<T> subscriber) {
                            subscriber.onComplete();
                            return Subscription.empty();
                        }
                    });
                } else {
                    box.value = value;
                    return new Observable<>(new Function<Observer<T>, Subscription>() {
                        @Override
                        public final Subscription apply(final Observer<T> subscriber) {
                            subscriber.onNext(value);
                            subscriber.onComplete();
                            return Subscription.empty();
                        }
                    });
                }
            }
        });
    }

    /**
     * Combines the observables pairwise; both sides are subscribed at once and the
     * combined observable completes after both sides have completed.
     */
    public static <T> Observable<T> concat(final Collection<Observable<T>> items) {
        // Starting point for the fold: an observable that completes immediately, so an empty
        // collection gives an observable that just completes.
        Observable<T> result = new Observable<>(new Function<Observer<T>, Subscription>() {
            @Override
            public final Subscription apply(final Observer<T> subscriber) {
                subscriber.onComplete();
                return Subscription.empty();
            }
        });
        for (final Observable<T> item1 : items) {
            // Captures the result built so far. With items a and b, the final shape is
            // pair(pair(empty, a), b), and each pair subscribes both of its halves at the same
            // time.
            final Observable<T> left = result;
            result = new Observable<>(new Function<Observer<T>, Subscription>() {
                @Override
                public final Subscription apply(final Observer<T> subscriber) {
                    // Counts finished halves for each subscription; downstream completes only when
                    // the count reaches 2, that is, after both left and item1 have completed.
                    final AtomicInteger count = new AtomicInteger(0);
                    final CompositeSubscription sub = new CompositeSubscription();
                    final Observer<T> observer = new Observer<T>() {
                        @Override
                        public final void onNext(T value) {
                            synchronized (subscriber) {
                                subscriber.onNext(value);
                            }
                        }

                        @Override
                        public final void onComplete() {
                            synchronized (subscriber) {
                                if (count.incrementAndGet() == 2) {
                                    subscriber.onComplete();
                                }
                            }
                        }
                    };
                    sub.add(left.subscribe(observer));
                    sub.add(item1.subscribe(observer));
                    return sub;
                }
            });
        }
        return result;
    }

    public final <R> Observable<R> flatMap(final Function<T, Observable<R>> function) {
        // The source is held strongly by the returned observable, so it stays alive for as long
        // as the result is referenced.
        return new Observable<>(new Function<Observer<R>, Subscription>() {
            @Override
            public final Subscription apply(final Observer<R> subscriber) {
                // Created once per subscriber, so each subscriber has its own composite and
                // unsubscribed state.
                final CompositeSubscription sub = new CompositeSubscription();
                // The counter starts at 1 for the source itself, so downstream cannot complete
                // while the source is still running, even when no inner stream is active.
                final Counter<R> counter = new Counter<R>(subscriber, sub);
                final Observable<T> observable = Observable.this;
                final SubscriptionHolder sourceHolder = new SubscriptionHolder();
                // Adding the holder first lets the composite track the source subscription, which
                // is set into the holder only after subscribe returns.
                sub.add(sourceHolder);
                sourceHolder.setSubscription(observable.subscribe(new AbstractObserver<T>() {
                    @Override
                    public final void onNext(final T value) {
                        if (!sub.isUnsubscribed()) {
                            final Observable<R> inner = function.apply(value);
                            // The count is raised before the inner observable is subscribed. An
                            // inner stream that completes synchronously therefore takes the count
                            // from 2 back to 1 and cannot complete downstream while the source is
                            // still active.
                            counter.count.getAndIncrement();
                            final SubscriptionHolder itemHolder = new SubscriptionHolder();
                            itemHolder.setSubscription(inner.subscribe(new Observer<R>() {
                                @Override
                                public final void onNext(final R value) {
                                    counter.observer.onNext(value);
                                }

                                @Override
                                public final void onComplete() {
                                    counter.release(itemHolder);
                                }
                            }));
                        } else {
                            // Once the composite is unsubscribed, the next source value stops the
                            // source and gives back the source's share of the count instead of
                            // mapping the value.
                            sourceHolder.unsubscribe();
                            counter.release(sourceHolder);
                        }
                    }

                    @Override
                    public final void onComplete() {
                        // Source completion releases the initial 1; if inner streams are still
                        // running, downstream completes when the last of them finishes.
                        counter.release(sourceHolder);
                    }
                }));
                return sub;
            }
        });
    }

    /**
     * Counts the running sources and removes each finished item from the subscriptions.
     * When the count reaches 0, the observer is completed and all subscriptions are unsubscribed.
     */
    static final class Counter<T> {
        /**
         * Example: after two values whose inner streams have not yet finished, the count is 3.
         * Each inner completion lowers it, to 2 and then 1, and source completion brings it to 0,
         * which completes downstream.
         */
        final AtomicInteger count = new AtomicInteger(1);
        final Observer<T> observer;
        private final CompositeSubscription subscriptions;

        Counter(final Observer<T> observer, final CompositeSubscription subscriptions) {
            this.observer = observer;
            this.subscriptions = subscriptions;
        }

        final void release(final Subscription item) {
            if (count.decrementAndGet() == 0) {
                observer.onComplete();
                subscriptions.unsubscribe();
            } else {
                subscriptions.remove(item);
            }
        }
    }
}
