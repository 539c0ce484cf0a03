/*
 * Analytics event named "in_app_display" built from an id, an in-app message and a JSON value. The
 * superclass gets the id, a field of the message and the value, and this class adds a "locale"
 * entry taken from another message field.
 */
package o;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.json.JsonValue;

public final class DisplayEvent extends ParcelableSparseArray {
    private final InAppMessage inAppMessage;

    public DisplayEvent(String id, InAppMessage message, JsonValue value) {
        super(id, message.MediaBrowserCompat$MediaItem, value);
        this.inAppMessage = message;
    }

    @Override
    public final String getName() {
        return "in_app_display";
    }

    @Override
    protected final SwitchMaterial.Builder addExtraFields(SwitchMaterial.Builder builder) {
        builder.put("locale", JsonValue.read(this.inAppMessage.MediaBrowserCompat$SearchResultReceiver));
        return builder;
    }
}
