/*
 * Deprecated abstract client base that declares looper callback and listener interfaces. getLooper
 * throws unless a subclass overrides it.
 */
package o;

import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class GoogleApiClient {
    /**
     * Backed by a WeakHashMap, so the set holds its clients weakly and does not keep them alive.
     */
    private static final Set<GoogleApiClient> instances = Collections.newSetFromMap(new WeakHashMap<>());

    @RecentlyNonNull
    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public interface LooperCallback extends BaseLooperCallback {
    }

    @Deprecated
    public interface LooperListener extends BaseLooperListener {
    }
}
