// Stand-in for Play services' HandlerExecutor (renamed into o/, the base of o.MainThreadExecutor):
// posts each task to its handler's looper.
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    /** Whether the calling thread is the handler's looper thread. */
    protected final boolean isHandlerThread() {
        return Looper.myLooper() == handler.getLooper();
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
