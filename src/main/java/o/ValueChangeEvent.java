/*
 * A React Native view event that reports a numeric value change for one view tag, together with
 * whether the user caused it. dispatch sends it through RCTEventEmitter as topChange.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class ValueChangeEvent extends ViewEvent<ValueChangeEvent> {
    private final double value;
    private final boolean fromUser;

    public ValueChangeEvent(int viewTag, double value, boolean fromUser) {
        super(viewTag);
        this.value = value;
        this.fromUser = fromUser;
    }

    @Override
    public final short coalescingKey() {
        // Returns the same key, 0, for every instance, whatever the value or fromUser flag.
        return (short) 0;
    }

    @Override
    public final String eventName() {
        return "topChange";
    }

    @Override
    public final void dispatch(RCTEventEmitter emitter) {
        int tag = this.viewTag;
        double currentValue = this.value;
        boolean changedByUser = this.fromUser;
        WritableMap map = Arguments.createMap();
        // The keys target, value and fromUser form the event payload, which is sent under the same
        // name that eventName returns.
        map.putInt("target", tag);
        map.putDouble("value", currentValue);
        map.putBoolean("fromUser", changedByUser);
        emitter.receiveEvent(tag, "topChange", map);
    }
}
