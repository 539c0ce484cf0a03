/*
 * Supplies background thread pools sized from the processor count, plus one shared executor that
 * runs tasks on the Android main thread. newThreadPoolExecutor builds a new pool on each call,
 * while mainThreadExecutor returns the single instance created when the class loads.
 */
package o;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class BackgroundExecutors {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the core size is 5 and the maximum is 9.
     */
    static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final BackgroundExecutors INSTANCE = new BackgroundExecutors();

    private final Executor mainThreadExecutor;

    private BackgroundExecutors() {
        mainThreadExecutor = new MainThreadExecutor();
    }

    public static ExecutorService newThreadPoolExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Lets idle core threads end after the one-second keep-alive, so an unused pool holds
            // no threads.
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    public static Executor mainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    static final class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            // Posts to the main looper's queue, so the command runs later even when called from
            // the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }

}
