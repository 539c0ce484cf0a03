/*
 * React Native view event named "topWillAppear", sent with an empty argument map to the view whose
 * tag is given to the constructor.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class WillAppearEvent extends ViewEvent<EventPayload> {
    public WillAppearEvent(int i) {
        super(i);
    }

    @Override
    public final short getCoalescingKey() {
        return 0;
    }

    @Override
    public final String getEventName() {
        return "topWillAppear";
    }

    @Override
    public final void dispatch(RCTEventEmitter emitter) {
        // The name passed here matches getEventName, so listeners registered for either see the
        // same event.
        emitter.receiveEvent(viewTag, "topWillAppear", Arguments.createMap());
    }
}
