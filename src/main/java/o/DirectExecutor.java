/*
 * Runs each submitted task at once on the calling thread, using a single shared instance.
 */
package o;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    private static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    public static Executor getInstance() {
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
