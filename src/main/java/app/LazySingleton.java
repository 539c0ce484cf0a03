/*
 * Caches the first value a provider returns, so every get on one instance yields the same object.
 * A volatile sentinel plus a lock on the instance gives double-checked creation, and the provider
 * is dropped once a value is stored.
 */
package app;

public final class LazySingleton<T> implements InstanceProvider, LazyValue {
    /**
     * Private sentinel that no provider result can equal, so a null result is cached too.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value;
    private volatile InstanceProvider<T> provider;

    public LazySingleton(InstanceProvider<T> provider) {
        this.value = UNINITIALIZED;
        this.provider = provider;
    }

    // double-checked lazy initialization
    @Override
    public final T get() {
        Object result = this.value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.value;
                if (result == UNINITIALIZED) {
                    Object created = this.provider.get();
                    // Re-read because the lock is reentrant: a provider that calls back into get
                    // on this thread may already have stored a value.
                    Object current = this.value;
                    if (current != UNINITIALIZED && current != created) {
                        boolean isPlaceholder;
                        try {
                            isPlaceholder = current instanceof PlaceholderValue;
                        } catch (Throwable th) {
                            throw new IllegalMonitorStateException();
                        }
                        if (!isPlaceholder) {
                            String currentText = String.valueOf(current);
                            String createdText = String.valueOf(created);
                            throw new IllegalStateException(new StringBuilder(String.valueOf(currentText).length() + 118 + String.valueOf(createdText).length()).append("Scoped provider was invoked recursively returning different results: ").append(currentText).append(" & ").append(createdText).append(". This is likely due to a circular dependency.").toString());
                        }
                    }
                    this.value = created;
                    // Later calls return through the fast path and never need the provider again.
                    this.provider = null;
                    return (T) created;
                }
            }
        }
        return (T) result;
    }
}
