// Stand-in for the library's executor wrapper (renamed into o/, used by o.ExecutorProvider): an
// Executor that hands each task to the wrapped pool.
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
    private final ExecutorService delegate;

    public ExecutorWrapper(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
