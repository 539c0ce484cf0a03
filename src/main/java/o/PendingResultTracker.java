/*
 * Keeps a thread-synchronized set of outstanding Google Play services pending results plus a ready
 * Status for a lost connection. The set's weak keys let results that nothing else references drop
 * out.
 */
package o;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public static final Status CONNECTION_LOST = new Status(8, "The connection to Google Play services was lost");
    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private final TrackerCallback handler = new TrackerCallback(this);
}
