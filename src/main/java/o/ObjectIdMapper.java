/*
 * Continuation callback that maps a task result into a new Task and may throw.
 */
package o;

import androidx.annotation.RecentlyNonNull;

public interface ObjectIdMapper<TResult, TContinuationResult> {
    com.google.android.gms.tasks.Task<TContinuationResult> then(@RecentlyNonNull TResult result) throws Exception;
}
