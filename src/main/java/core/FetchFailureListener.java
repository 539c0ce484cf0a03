/*
 * Listener for activation completion; it posts a config-updated event without looking at whether
 * the activation succeeded.
 */
package core;

final class FetchFailureListener implements CompletionListener {

    public static final FetchFailureListener INSTANCE =
            new FetchFailureListener();

    public FetchFailureListener() {}

    // called when the activation has completed
    @Override
    public final void onComplete(AsyncResult task) {
        RemoteConfigManager.postUpdateEvent();
    }

}
