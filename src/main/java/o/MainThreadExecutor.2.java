package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements ExecutorProvider {
    private final DelegatingExecutor delegate;
    /**
     * Bound to the main looper, so posted commands run on the main thread whichever thread posts
     * them.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Always queues through mainHandler and never runs a command inline, even when called on the
     * main thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override // java.util.concurrent.Executor
        public final void execute(Runnable command) {
            MainThreadExecutor.this.mainHandler.post(command);
        }
    };

    /**
     * Background work goes to this wrapper, and getTaskExecutor returns the same instance.
     */
    public MainThreadExecutor(Executor executor) {
        this.delegate = new DelegatingExecutor(executor);
    }

    @Override // o.ExecutorProvider
    public final Executor getMainThreadExecutor() {
        return this.mainExecutor;
    }

    @Override // o.ExecutorProvider
    public final void runOnTaskExecutor(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override // o.ExecutorProvider
    public final DelegatingExecutor getTaskExecutor() {
        return this.delegate;
    }
}
