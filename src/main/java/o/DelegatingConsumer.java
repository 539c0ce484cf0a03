/*
 * Abstract base over DateUtils that relays three callbacks to the wrapped consumer: a throwable
 * goes to onFailure, the no-argument hook to onCancellation, and a progress float to
 * onProgressUpdate.
 */
package o;

/**
 * Forwards failure, completion and progress callbacks unchanged to the wrapped consumer.
 */
public abstract class DelegatingConsumer<I, O> extends DateUtils<I> {
    final Consumer<O> consumer;

    public DelegatingConsumer(Consumer<O> consumer) {
        this.consumer = consumer;
    }

    @Override
    protected void write(Throwable th) {
        this.consumer.onFailure(th);
    }

    @Override
    protected void IconCompatParcelizer() {
        this.consumer.onCancellation();
    }

    @Override
    protected void IconCompatParcelizer(float f) {
        this.consumer.onProgressUpdate(f);
    }
}
