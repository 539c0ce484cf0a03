/*
 * Mount operation that stores an event emitter in a MountState's view state for one React tag. It
 * creates that view state if the tag has none yet.
 */
package common;

public final class EventEmitterUpdate implements MountOperation {
    private final com.facebook.react.fabric.events.EventEmitterWrapper eventEmitter;
    private final int reactTag;

    public EventEmitterUpdate(int reactTag, com.facebook.react.fabric.events.EventEmitterWrapper eventEmitter) {
        this.reactTag = reactTag;
        this.eventEmitter = eventEmitter;
    }

    @Override // common.MountOperation
    public final void execute(MountState mountState) {
        int i = this.reactTag;
        com.facebook.react.fabric.events.EventEmitterWrapper eventEmitterWrapper = this.eventEmitter;
        // Confirms the call is on the UI thread before viewStates is read or changed.
        com.facebook.react.bridge.UiThreadUtil.assertOnUiThread();
        MountState.ViewState viewState = mountState.viewStates.get(i);
        // When no state exists for the tag yet, a bare placeholder is stored so that the emitter
        // is still kept under that tag.
        if (viewState == null) {
            viewState = new MountState.ViewState(i, null, null, '\0');
            mountState.viewStates.put(i, viewState);
        }
        viewState.eventEmitter = eventEmitterWrapper;
    }

    @Override
    public final String toString() {
        return "UpdateEventEmitterMountItem [" + this.reactTag + "]";
    }
}
