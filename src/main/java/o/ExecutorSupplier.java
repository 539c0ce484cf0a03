/*
 * Factory that creates a new single-thread executor, wrapped in ExecutorWrapper, on every write
 * call, so callers never share one thread.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorSupplier implements InstanceFactory<Executor> {
    @Override
    public final Object write() {
        return (Executor) new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    /**
     * Holder is initialized on first use, so the shared supplier is created lazily.
     */
    static final class Holder {
        static final ExecutorSupplier INSTANCE = new ExecutorSupplier();
    }
}
