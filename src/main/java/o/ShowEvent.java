/*
 * View event that dispatches topShow for its view tag to the React Native event emitter, without a
 * payload.
 */
package o;

public final class ShowEvent extends ViewEvent<ShowEvent>
{
    @Override
    public final void dispatch(final com.facebook.react.uimanager.events.RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(this.viewTag, "topShow", null);
    }
    
    @Override
    public final String getEventName() {
        return "topShow";
    }
    
    public ShowEvent(final int n) {
        super(n);
    }
}
