package o;

/**
 * Forwards failure, completion and progress callbacks unchanged to the wrapped factory.
 */
public abstract class DelegatingConsumer<I, O> extends DateUtils<I> {
    final Consumer<O> factory;

    public DelegatingConsumer(Consumer<O> factory) {
        this.factory = factory;
    }

    @Override
    protected void write(Throwable th) {
        this.factory.onFailure(th);
    }

    @Override
    protected void IconCompatParcelizer() {
        this.factory.onCancellation();
    }

    @Override
    protected void IconCompatParcelizer(float f) {
        this.factory.onProgressUpdate(f);
    }
}
