// Stand-in for the library's thread factories (renamed into o/, used by o.ExecutorProvider):
// DEFAULT makes background threads.
package o;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    public static final ThreadFactory DEFAULT = runnable -> {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setDaemon(true);
        return thread;
    };

    private ThreadFactories() {
    }
}
