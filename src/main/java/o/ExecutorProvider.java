/*
 * Shares one cached thread pool built with ThreadFactories.DEFAULT, which reuses idle threads and
 * creates new ones on demand.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(ThreadFactories.DEFAULT);

    public static Executor getExecutor() {
        // Each call returns a new wrapper, but every wrapper submits to the same shared pool.
        return new ExecutorWrapper(EXECUTOR);
    }
}
