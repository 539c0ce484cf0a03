/*
 * After the initial fetch completes, it activates the fetched config only if activate was
 * requested earlier and the fetch succeeded, then clears that request.
 */
package core;

final class FetchCompleteListener implements CompletionListener<Void> {

    // performs the activation that was requested before initialization finished
    @Override
    public final void onComplete(AsyncResult<Void> task) {
        if (RemoteConfigManager.pendingFetch) {
            if (task.isSuccessful()) {
                RemoteConfigManager.getConfigHolder().activate().addCompleteListener(ActivationListener.INSTANCE);
                RemoteConfigManager.pendingFetch = false;
            }
        }
    }

}
