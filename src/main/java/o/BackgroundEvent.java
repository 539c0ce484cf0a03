/*
 * Event that reports a selected position to React Native JS. It is named "topSelect" and delivered
 * through RCTEventEmitter under the view's tag with the payload {"position": position}.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class BackgroundEvent extends ReactViewEvent<BackgroundEvent>
{

    private final int position;

    public BackgroundEvent(int viewTag, int position)
    {
        super(viewTag);
        this.position = position;
    }

    @Override
    public final String getEventName()
    {
        return "topSelect";
    }

    @Override
    public final void dispatch(RCTEventEmitter emitter)
    {
        int tag = viewTag;
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("position", position);
        emitter.receiveEvent(tag, "topSelect", eventData);
    }
}
