/*
 * Runnable that fails a PendingResponse with an IOException("TIMEOUT") when run, and logs "No
 * response" only if trySetException reports that it set the exception.
 */
package o;

import android.util.Log;

import java.io.IOException;

/**
 * Timeout notifier for RPC.
 */
public final class TimeoutResponder implements Runnable {
    public final PendingResponse callback;

    @Override
    public final void run() {
        if (callback.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
        }
    }

    public TimeoutResponder(PendingResponse callback) {
        this.callback = callback;
    }

}
