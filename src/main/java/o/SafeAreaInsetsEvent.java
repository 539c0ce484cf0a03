/*
 * React Native view event that carries a view's safe-area insets and frame. dispatch builds one
 * map with an insets map (top, right, bottom, left) and a frame map (x, y, width, height). Every
 * value is divided by the shared screen density. The map is sent for this event's view id under
 * the same name that getEventName returns.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class SafeAreaInsetsEvent extends ViewEvent<SafeAreaInsetsEvent> {
    private InsetValues insets;
    private ViewFrame frame;

    public SafeAreaInsetsEvent(int viewId, InsetValues insets, ViewFrame frame) {
        super(viewId);
        this.insets = insets;
        this.frame = frame;
    }

    @Override
    public final String getEventName() {
        // This must stay equal to the literal passed to receiveEvent in dispatch, because dispatch
        // does not call this method.
        return "topInsetsChange";
    }

    // Pixel values are converted to density-independent units before being sent to JS.
    @Override
    public final void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap event = Arguments.createMap();
        InsetValues mInsets = this.insets;
        WritableMap insets = Arguments.createMap();
        // For example, a 96-pixel top inset at density 3.0 is sent as 32.0.
        insets.putDouble("top", mInsets.top / ScreenMetrics.windowMetrics.density);
        insets.putDouble("right", mInsets.right / ScreenMetrics.windowMetrics.density);
        insets.putDouble("bottom", mInsets.bottom / ScreenMetrics.windowMetrics.density);
        insets.putDouble("left", mInsets.left / ScreenMetrics.windowMetrics.density);
        event.putMap("insets", insets);
        ViewFrame mFrame = this.frame;
        WritableMap map = Arguments.createMap();
        map.putDouble("x", mFrame.x / ScreenMetrics.windowMetrics.density);
        map.putDouble("y", mFrame.y / ScreenMetrics.windowMetrics.density);
        map.putDouble("width", mFrame.width / ScreenMetrics.windowMetrics.density);
        map.putDouble("height", mFrame.height / ScreenMetrics.windowMetrics.density);
        event.putMap("frame", map);
        // The event is routed to JS by the view id given to the constructor.
        rctEventEmitter.receiveEvent(this.viewId, "topInsetsChange", event);
    }
}
