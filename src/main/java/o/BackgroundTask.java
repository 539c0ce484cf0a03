/*
 * Runs a subclass's background computation at most once and sends the outcome to overridable
 * hooks. One atomic state decides whether run or cancel acts first. The first compareAndSet away
 * from pending wins: run moves it to running, and cancel moves it to cancelled. Whichever call
 * loses does nothing. Once running, cancel has no effect. A thrown exception goes to onError.
 * Otherwise onSuccess runs, followed by onFinally even when onSuccess throws.
 */
package o;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A one-shot task: runs {@link #doInBackground()} at most once and reports
 * success, error or cancellation to the matching callback.
 */
public abstract class BackgroundTask<T>  implements Runnable
{
    private static final int STATE_PENDING = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_CANCELLED = 2;
    private static final int STATE_FINISHED = 3;
    private static final int STATE_ERROR = 4;

    protected final AtomicInteger state = new AtomicInteger(STATE_PENDING);

    @Override
    public final void run() {
        // Only a pending task starts, so a second run, or a run after cancel, returns without
        // calling any hook.
        if(!state.compareAndSet(STATE_PENDING, STATE_RUNNING)) {
            return;
        }

        final T result;
        try {
            result = doInBackground();
        } catch(Exception e) {
            state.set(STATE_ERROR);
            onError(e);
            return;
        }
        state.set(STATE_FINISHED);
        try {
            onSuccess(result);
        } finally {
            onFinally(result);
        }
    }

    public final void cancel() {
        if(state.compareAndSet(STATE_PENDING, STATE_CANCELLED)) {
            onCancelled();
        }
    }

    protected abstract T doInBackground() throws Exception;

    protected void onSuccess(T value) {}
    protected void onError(Exception e) {}
    protected void onCancelled() {}
    protected void onFinally(T result) {}
}
