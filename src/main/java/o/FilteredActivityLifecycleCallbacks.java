/*
 * Forwards activity lifecycle events to a wrapped listener, but only for activities that the
 * filter accepts. Each callback asks the filter once per event before delegating, and a rejected
 * event is dropped with no other effect. Arguments such as the saved-state bundle pass through
 * unchanged.
 */
package o;

import android.app.Activity;
import android.os.Bundle;

public final class FilteredActivityLifecycleCallbacks implements ActivityLifecycleListener {
    private final ActivityLifecycleListener delegate;
    /**
     * Queried anew on every callback rather than once per activity, so a filter whose answer
     * changes lets through only some of one activity's events, for example its create but not its
     * destroy.
     */
    private final ItemFilter<Activity> filter;

    public FilteredActivityLifecycleCallbacks(ActivityLifecycleListener delegate, ItemFilter<Activity> filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (filter.accept(activity)) {
            delegate.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (filter.accept(activity)) {
            delegate.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (filter.accept(activity)) {
            delegate.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (filter.accept(activity)) {
            delegate.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (filter.accept(activity)) {
            delegate.onActivityStopped(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (filter.accept(activity)) {
            delegate.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (filter.accept(activity)) {
            delegate.onActivityDestroyed(activity);
        }
    }
}
