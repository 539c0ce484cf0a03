package o;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.ScheduledExecutorService;

@Deprecated
public final class ExecutorProvider {
    private static ExecutorFactory instance;

    @Deprecated
    @RecentlyNonNull
    public static synchronized ExecutorFactory getInstance() {
        if (instance == null) {
            instance = new DefaultExecutorFactory();
        }
        return instance;
    }

    public interface ExecutorFactory {
        @Deprecated
        @RecentlyNonNull
        ScheduledExecutorService newScheduledExecutor();
    }
}
