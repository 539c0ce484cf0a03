/*
 * A React Native event that reports a text selection range for one view tag.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class TextSelectionEvent extends ViewEvent<TextSelectionEvent> {
    private int selectionStart;
    private int selectionEnd;

    /**
     * The start and end values are stored as given, with no check that start is at most end.
     */
    public TextSelectionEvent(int viewTag, int start, int end) {
        super(viewTag);
        selectionStart = start;
        selectionEnd = end;
    }

    @Override
    public final String getEventName() {
        return "topSelectionChange";
    }

    /**
     * Nests the range under "selection", so start 2 and end 5 send
     * {"selection":{"end":5,"start":2}} to the view tag under the name getEventName returns.
     */
    @Override
    public final void dispatch(RCTEventEmitter emitter) {
        int targetTag = viewTag;
        WritableMap eventData = Arguments.createMap();
        WritableMap selection = Arguments.createMap();
        selection.putInt("end", selectionEnd);
        selection.putInt("start", selectionStart);
        eventData.putMap("selection", selection);
        emitter.receiveEvent(targetTag, "topSelectionChange", eventData);
    }
}
