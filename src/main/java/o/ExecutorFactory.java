/*
 * Supplies a one-thread background executor and a direct executor that runs each task
 * synchronously on the calling thread.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory {
    private static final Executor DIRECT_EXECUTOR = Runnable::run;

    public static ExecutorService newExecutorService() {
        // A core size of 0 with an unbounded queue keeps at most one thread, which runs tasks in
        // submission order and exits after 30 idle seconds.
        return new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("firebase-iid-executor"));
    }

    public static Executor directExecutor() {
        return DIRECT_EXECUTOR;
    }
}
