/*
 * Base for a client bound to an IInterface that takes its account and Play services scope set from
 * a settings object at construction. All constructors lead to the protected one. It wraps
 * callbacks and listener only when they are non-null, passes everything to the superclass, and
 * then records the account and the checked scope set. Subclasses may override impliedScopes to
 * narrow the requested scopes; if it returns any scope that was not requested, construction fails.
 */
package o;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.Collections;
import java.util.Set;

public abstract class ThreadScopeSupport<T extends IInterface> extends MapIteratorHelper<T> implements viewIsDescendantOf.MediaMetadataCompat {
    private final Account account;
    private final Set<com.google.android.gms.common.api.Scope> scopes;
    private final NativeRunnable settings;

    @Override
    @RecentlyNullable
    public final Account PlaybackStateCompat() {
        return this.account;
    }

    @Override
    @RecentlyNonNull
    protected final Set<com.google.android.gms.common.api.Scope> OnBackPressedDispatcher$LifecycleOnBackPressedCancellable() {
        return this.scopes;
    }

    /**
     * Runs impliedScopes on the requested set and checks that each returned scope was in it; for
     * example, with {a,b} requested, a result of {a} is kept, while {a,c} throws because c was not
     * requested.
     */
    private final Set<com.google.android.gms.common.api.Scope> expandScopes(Set<com.google.android.gms.common.api.Scope> set) {
        Set<com.google.android.gms.common.api.Scope> impliedScopes = impliedScopes(set);
        for (com.google.android.gms.common.api.Scope scope : impliedScopes) {
            if (!set.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return impliedScopes;
    }

    protected Set<com.google.android.gms.common.api.Scope> impliedScopes(@RecentlyNonNull Set<com.google.android.gms.common.api.Scope> set) {
        return set;
    }

    @Override
    public Set<com.google.android.gms.common.api.Scope> MediaDescriptionCompat() {
        // Reports the stored scopes only while IconCompatParcelizer() is true; otherwise it
        // returns the immutable empty set.
        return IconCompatParcelizer() ? this.scopes : Collections.emptySet();
    }

    @Deprecated
    public ThreadScopeSupport(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, int i, @RecentlyNonNull NativeRunnable settings, @RecentlyNonNull replaceExistingNonRootView.CustomActionResultReceiver callbacks, @RecentlyNonNull replaceExistingNonRootView.write listener) {
        // Casts the older callback and listener types to the newer ones and delegates to the
        // non-deprecated constructor.
        this(context, looper, i, settings, (ping) callbacks, (HermesSamplingProfiler) listener);
    }

    public ThreadScopeSupport(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, int i, @RecentlyNonNull NativeRunnable settings, @RecentlyNonNull ping callbacks, @RecentlyNonNull HermesSamplingProfiler listener) {
        this(context, looper, IteratorHelper.write(context), updateView.write(), i, settings, setEventListener.read(callbacks), setEventListener.read(listener));
    }

    protected ThreadScopeSupport(@RecentlyNonNull Context context, @RecentlyNonNull Looper looper, @RecentlyNonNull IteratorHelper helper, @RecentlyNonNull updateView view, int i, @RecentlyNonNull NativeRunnable settings, ping callbacks, HermesSamplingProfiler listener) {
        super(context, looper, helper, view, i, callbacks == null ? null : new onActivityResult(callbacks), listener == null ? null : new setNodesManager(listener), settings.MediaBrowserCompat$CustomActionResultReceiver());
        this.settings = settings;
        this.account = settings.IconCompatParcelizer();
        // This runs inside the base constructor, so a subclass override of impliedScopes executes
        // before that subclass's own fields are assigned.
        this.scopes = expandScopes(settings.write());
    }
}
