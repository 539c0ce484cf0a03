/*
 * Reports to JavaScript that a view gained focus, as a "topFocus" event whose target is the view's
 * tag. canCoalesce returns false, so every such event is delivered on its own.
 */
package o;

public final class FocusEvent extends Event<FocusEvent> {

    public FocusEvent(int viewId) {
        super(viewId);
    }

    @Override
    public final boolean canCoalesce() {
        return false;
    }

    @Override
    public final String getEventName() {
        return "topFocus";
    }

    @Override
    public final void dispatch(com.facebook.react.uimanager.events.RCTEventEmitter rctEventEmitter) {
        int viewId = viewTag;
        com.facebook.react.bridge.WritableMap event = com.facebook.react.bridge.Arguments.createMap();
        event.putInt("target", viewTag);
        rctEventEmitter.receiveEvent(viewId, "topFocus", event);
    }
}
