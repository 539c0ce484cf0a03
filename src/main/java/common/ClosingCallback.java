/*
 * A task continuation that passes the stored pair and the finished task to SessionCloser.read,
 * then returns that same task unchanged.
 */
package common;

import android.util.Pair;

final class ClosingCallback implements TaskContinuation {
    private final SessionCloser closer;
    private final Pair pair;

    ClosingCallback(SessionCloser closer, Pair pair) {
        this.closer = closer;
        this.pair = pair;
    }

    @Override
    public final Object then(ResultTask task) throws Exception {
        this.closer.read(this.pair, task);
        return task;
    }
}
