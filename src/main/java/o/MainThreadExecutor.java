/*
 * Executes commands on the main looper's thread: inline when called from that thread, otherwise
 * through the Handler-based superclass. A single shared instance is created on first request.
 */
package o;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor extends HandlerExecutor {

    private static MainThreadExecutor instance;

    private MainThreadExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            instance = new MainThreadExecutor();
        }
        return instance;
    }

    @Override
    public final void execute(Runnable command) {
        // Inline execution runs the command before execute returns instead of queueing it behind
        // pending handler messages.
        if(isHandlerThread()) {
            command.run();
        } else {
            super.execute(command);
        }
    }
}
