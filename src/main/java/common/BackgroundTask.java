package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A task that runs {@link #doInBackground} once on an executor and hands its result to
 * {@link #onPostExecute} (or {@link #onCancelled} after {@link #cancel()}) on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public volatile BackgroundTaskState.Status status = BackgroundTaskState.Status.PENDING;
    public volatile boolean cancelled;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }

    /**
     * A task runs once: a second call throws IllegalStateException.
     */
    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        if (status != BackgroundTaskState.Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is already " + status);
        }
        status = BackgroundTaskState.Status.RUNNING;
        onPreExecute();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    if (!cancelled) {
                        result = doInBackground(params);
                    }
                } finally {
                    final Result done = result;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            finish(done);
                        }
                    });
                }
            }
        });
        return this;
    }

    /**
     * The running doInBackground is not interrupted; its result goes to onCancelled instead of
     * onPostExecute.
     */
    public final boolean cancel() {
        if (status == BackgroundTaskState.Status.FINISHED) {
            return false;
        }
        cancelled = true;
        return true;
    }

    private void finish(Result result) {
        if (cancelled) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
        status = BackgroundTaskState.Status.FINISHED;
    }
}
