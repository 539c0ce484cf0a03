package o;

import androidx.annotation.RecentlyNonNull;

/**
 * Callback given a completed ResultTask; the task argument is marked non-null.
 */
public interface TaskCompleteListener<TResult> {
    void onComplete(@RecentlyNonNull ResultTask<TResult> task);
}
