/*
 * Forwards runnables to a wrapped executor, holding them in a queue while the active flag is set.
 * Both methods lock the instance.
 */
package o;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

public final class SerialExecutor {
    private final Executor executor;
    private boolean active = false;
    private final Deque<Runnable> tasks;

    public SerialExecutor(Executor executor) {
        if (executor == null) {
            // Throwing null raises a NullPointerException, so a null executor is rejected at
            // construction.
            throw null;
        }
        this.executor = executor;
        this.tasks = new ArrayDeque();
    }

    /**
     * While active is false, as it starts, each command goes straight to the executor and nothing
     * is queued.
     */
    public final synchronized void execute(Runnable command) {
        if (this.active) {
            this.tasks.add(command);
        } else {
            this.executor.execute(command);
        }
    }

    /**
     * Removes only the first equal queued command; a command already handed to the executor is
     * unaffected.
     */
    public final synchronized void cancel(Runnable command) {
        this.tasks.remove(command);
    }
}
