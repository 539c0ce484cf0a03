/*
 * View event that sends topRequestClose for its view tag to the React Native event emitter, with
 * no payload.
 */
package o;

public final class RequestCloseEvent extends ViewEvent<RequestCloseEvent>
{
    @Override
    public final void dispatch(final com.facebook.react.uimanager.events.RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(this.viewTag, "topRequestClose", null);
    }
    
    @Override
    public final String getEventName() {
        return "topRequestClose";
    }
    
    public RequestCloseEvent(final int n) {
        super(n);
    }
}
