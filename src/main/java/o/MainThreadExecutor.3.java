package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Posts each command to a handler on the main looper, so it runs later on the main thread.
 */
final class MainThreadExecutor implements Executor {
    private final Handler handler = new MainHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
