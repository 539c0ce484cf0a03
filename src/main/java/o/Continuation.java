/*
 * Callback that maps a finished Play Services task to a new result and may throw.
 */
package o;

import com.google.android.gms.tasks.Task;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult apply( Task<TTaskResult> task ) throws Exception;
}
