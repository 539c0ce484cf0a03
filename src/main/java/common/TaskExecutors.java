package common;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared executor that background tasks run on.
 */
public final class TaskExecutors {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final ThreadPoolExecutor BACKGROUND = new ThreadPoolExecutor(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 1,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    static {
        // Idle core threads stop too, so an idle pool holds no threads.
        BACKGROUND.allowCoreThreadTimeOut(true);
    }

    private TaskExecutors() {
    }

    public static Executor background() {
        return BACKGROUND;
    }
}
