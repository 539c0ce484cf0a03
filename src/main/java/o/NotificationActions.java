package o;

import android.content.Context;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification actions.
 */
public final class NotificationActions {

    public final List<NotificationActionButton> actions;

    // Accessor constructor; the byte argument is ignored.
    public NotificationActions(List list, byte unused) {
        this(list);
    }

    private NotificationActions(List<NotificationActionButton> actions) {
        // Copies the list, so later changes to the caller's list do not reach this object.
        this.actions = new ArrayList<>(actions);
    }

    /**
     * Parses the push payload options and returns a list of notification actions.
     *
     * @param context The push context.
     * @param message The push message.
     * @param actionOptions The push action options.
     * @return A list of notification actions.
     */
    final List<NotificationSupport.Action> parse(
            Context context, PushMessage message, String actionOptions) {

        List<NotificationSupport.Action> notificationActions = new ArrayList<>();
        JsonObjectMap jsonActionOptions = null;

        // Null or empty options skip parsing; a parse failure is logged, leaving jsonActionOptions
        // null so every action gets null options.
        if (actionOptions != null && actionOptions.length() != 0) {
            try {
                jsonActionOptions = JsonValue.parseString(actionOptions).write();
            } catch (JsonException e) {
                Logger.error(e, "Failed to parse notification actions payload: %s", actionOptions);
            }
        }

        // Loops over a snapshot, so changes to the public actions list during the loop do not
        // affect it.
        for (NotificationActionButton action : new ArrayList<>(actions)) {
            String options;

            if (jsonActionOptions == null) {
                options = null;
            } else {
                JsonValue fieldOptions = jsonActionOptions.map.get(action.id);
                // An action id absent from the payload gets the text of a JSON null, not a Java
                // null.
                if (fieldOptions == null) {
                    fieldOptions = JsonValue.NULL;
                }

                options = fieldOptions.toString();
            }

            notificationActions.add(action.createAndroidNotificationAction(context, options, message));
        }

        return notificationActions;
    }

    /**
     * Notification actions builder.
     */
    public static final class Builder {

        public final List<NotificationActionButton> actions;

        /**
         * Creates a notification action builder.
         */
        public Builder() {
            this.actions = new ArrayList<>();
        }

    }
}
