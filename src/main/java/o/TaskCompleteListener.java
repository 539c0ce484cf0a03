package o;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

/**
 * Callback given a completed Task; the task argument is marked non-null.
 */
public interface TaskCompleteListener<TResult> {
    void onComplete(@RecentlyNonNull Task<TResult> task);
}
