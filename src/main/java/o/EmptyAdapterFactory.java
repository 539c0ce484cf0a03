/*
 * Adapter factory that reports no adapters: hasAdapter is always false, and getAdapter throws
 * IllegalStateException if called.
 */
package o;

final class EmptyAdapterFactory implements AdapterFactory {
    @Override
    public final Adapter getAdapter(Class<?> type) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean hasAdapter(Class<?> type) {
        return false;
    }
}
