/*
 * Carries one key name from a text field to JavaScript as a "topKeyPress" event sent to the view's
 * tag, with a payload holding only the key. Events are never coalesced, so every press is
 * delivered.
 */
package o;

public final class KeyPressEvent extends Event<TextInputEvent> {

    private String key;

    KeyPressEvent(int viewId, String key) {
        super(viewId);
        this.key = key;
    }

    @Override
    public final boolean canCoalesce() {
        return false;
    }

    @Override
    public final String getEventName() {
        return "topKeyPress";
    }

    @Override
    public final void dispatch(com.facebook.react.uimanager.events.RCTEventEmitter rctEventEmitter) {
        int viewId = viewTag;
        com.facebook.react.bridge.WritableMap event = com.facebook.react.bridge.Arguments.createMap();
        event.putString("key", key);
        rctEventEmitter.receiveEvent(viewId, "topKeyPress", event);
    }
}
