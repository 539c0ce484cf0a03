/*
 * Wraps a FutureTask so it can be posted to an Android Handler as a Runnable and typed as a
 * ScheduledFuture. Every Future method delegates to that one task, so running, cancelling and
 * reading the result share its state. A cancel before run makes run a no-op, and get then throws
 * CancellationException. A failure in the callable is kept and rethrown by get wrapped in an
 * ExecutionException. Delay and ordering queries are not supported.
 */
package o;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class HandlerFuture<V> implements RunnableFuture<V>,
        ScheduledFuture<V> {

    private final Handler handler;
    private final FutureTask<V> futureTask;

    public HandlerFuture(Handler handler, Callable<V> callable) {
        this.handler = handler;
        this.futureTask = new FutureTask<>(callable);
    }

    /**
     * Runnable form: once the runnable completes, get returns the supplied result.
     */
    public HandlerFuture(Handler handler, Runnable runnable, V result) {
        this.handler = handler;
        this.futureTask = new FutureTask<>(runnable, result);
    }


    @Override
    public final long getDelay(TimeUnit unit) {
        // No delay is tracked, so this method and compareTo throw; code that sorts or waits by
        // delay cannot use this future.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void run() {
        // FutureTask.run executes the work at most once and stores its result or exception for
        // get.
        futureTask.run();
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return futureTask.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        return futureTask.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return futureTask.isDone();
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return futureTask.get();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return futureTask.get(timeout, unit);
    }

    @Override
    public final int compareTo(Delayed another) {
        throw new UnsupportedOperationException();
    }
}
