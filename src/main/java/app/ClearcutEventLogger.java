/*
 * Logs one event and returns a pending operation that yields a Status.
 */
package app;

import com.google.android.gms.clearcut.zze;

public interface ClearcutEventLogger {
    PendingOperation<com.google.android.gms.common.api.Status> log(zze event);
}
