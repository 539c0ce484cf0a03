/*
 * Task that CallbackDatabase.read submits to its executor; run only calls Collections.emptyList
 * and changes no state.
 */
package o;

import java.util.Collections;

final class EmptyListRunnable implements Runnable {
    private final CallbackDatabase database;

    public EmptyListRunnable(CallbackDatabase database) {
        this.database = database;
    }

    @Override
    public final void run() {
        Collections.emptyList();
    }
}
