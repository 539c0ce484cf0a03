package o;

import androidx.annotation.RecentlyNonNull;

/**
 * Maps a completed result to a follow-up task. It may throw.
 */
public interface ObjectIdMapper<TResult, TContinuationResult> {
    ResultTask<TContinuationResult> then(@RecentlyNonNull TResult result) throws Exception;
}
