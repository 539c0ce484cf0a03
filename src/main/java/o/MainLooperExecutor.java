/*
 * Executor that runs each submitted task later on the main thread by posting it to a main-looper
 * handler.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainLooperExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainLooperExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
