/*
 * React Native event that carries the text submitted from a view. It is emitted under the name
 * topSubmitEditing.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class SubmitEditingEvent extends getClickEvent<SubmitEditingEvent>
{
    private String text;

    public SubmitEditingEvent(final int n, final String text) {
        super(n);
        this.text = text;
    }

    @Override
    public final void RemoteActionCompatParcelizer(final RCTEventEmitter rctEventEmitter) {
        // The payload holds the view tag as target, plus the text. It is sent to the emitter under
        // that same tag, with the event name from IconCompatParcelizer().
        final int viewTag = this.MediaBrowserCompat$CustomActionResultReceiver;
        final WritableMap map = Arguments.createMap();
        map.putInt("target", this.MediaBrowserCompat$CustomActionResultReceiver);
        map.putString("text", this.text);
        rctEventEmitter.receiveEvent(viewTag, this.IconCompatParcelizer(), map);
    }

    @Override
    public final String IconCompatParcelizer() {
        return "topSubmitEditing";
    }

    @Override
    public final boolean read() {
        return false;
    }
}
