/*
 * Exposes a Status object that must never be null.
 */
package o;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Status;

public interface Result {
    @RecentlyNonNull
    Status getResult();
}
