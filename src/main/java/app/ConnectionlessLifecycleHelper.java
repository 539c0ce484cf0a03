/*
 * Keeps a set of API keys tied to an activity's lifecycle and registers itself with the API
 * manager while the activity is started. register looks up or creates the activity's single helper
 * under a fixed tag, adds the key and notifies the manager. Connection errors and their resolution
 * are passed straight to the manager.
 */
package app;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionlessLifecycleHelper extends LifecycleCallback {
    /**
     * Keys added by register; nothing here removes them, and while the set is empty onStart does
     * not register the helper.
     */
    private final ArraySet<ApiKey<?>> requests = new ArraySet<>();
    private final GoogleApiManager apiManager;

    ConnectionlessLifecycleHelper(LifecycleFragment fragment, GoogleApiManager apiManager, CallbackRegistry connectionManager) {
        super(fragment, connectionManager);
        this.apiManager = apiManager;
        // Storing under the same tag that register looks up lets later calls for this activity
        // reuse this helper instead of creating a second one.
        lifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    private final void notifyIfNeeded() {
        if (!this.requests.isEmpty()) {
            this.apiManager.addHelper(this);
        }
    }

    public static void register(Activity activity, GoogleApiManager apiManager, ApiKey<?> spec) {
        LifecycleFragment fragment = getFragment(activity);
        ConnectionlessLifecycleHelper existing = fragment.get("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        ConnectionlessLifecycleHelper helper = existing != null ? existing : new ConnectionlessLifecycleHelper(fragment, apiManager, CallbackRegistry.getInstance());
        Preconditions.checkNotNull(spec, "ApiKey cannot be null");
        helper.requests.add(spec);
        // Called whether or not the activity is started; onStop or onDestroy remove the helper
        // again.
        apiManager.addHelper(helper);
    }

    @Override // o.LifecycleCallback
    public final void onStart() {
        super.onStart();
        // While started the helper is added to the manager if keys exist; stop and destroy remove
        // it again.
        notifyIfNeeded();
    }

    @Override // o.LifecycleCallback
    public final void onStop() {
        super.onStop();
        this.apiManager.removeHelper(this);
    }

    @Override // o.LifecycleCallback
    public final void onDestroy() {
        super.onDestroy();
        this.apiManager.removeHelper(this);
    }

    @Override // o.LifecycleCallback
    protected final void onError(ConnectionResult result, int errorCode) {
        this.apiManager.reportError(result, errorCode);
    }

    @Override // o.LifecycleCallback
    protected final void onErrorResolved() {
        this.apiManager.notifyErrorResolved();
    }

    final ArraySet<ApiKey<?>> getRequests() {
        return this.requests;
    }
}
