/*
 * Runnable whose run only obtains an empty list and discards it, so running it changes nothing.
 */
package o;

import java.util.Collections;

final class NoOpTask
implements Runnable {
    private final TaskParams params;

    public NoOpTask(TaskParams taskParams) {
        this.params = taskParams;
    }

    @Override
    public final void run() {
        Collections.emptyList();
    }
}
