/*
 * React Native view event named "topDisappear", sent with an empty argument map to the view whose
 * tag is given to the constructor.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class DisappearEvent extends ViewEvent<EventPayload> {
    public DisappearEvent(int i) {
        super(i);
    }

    @Override
    public final short getCoalescingKey() {
        return 0;
    }

    @Override
    public final String getEventName() {
        return "topDisappear";
    }

    @Override
    public final void dispatch(RCTEventEmitter emitter) {
        // The name passed here matches getEventName, so listeners registered for either see the
        // same event.
        emitter.receiveEvent(viewTag, "topDisappear", Arguments.createMap());
    }
}
