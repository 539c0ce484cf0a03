/*
 * Adds action buttons to a notification under construction: the interactive type in the push
 * message extras picks a button group from the push manager, and every action that group creates
 * is appended to the builder.
 */
package o;

import android.content.Context;

import com.urbanairship.UAirship;

public final class InteractiveActionsHandler implements NotificationKit.Extender {
    private final Context context;
    private final NotificationRequest helper;

    public InteractiveActionsHandler(Context context, NotificationRequest request) {
        // Stores the application context rather than the one passed in.
        this.context = context.getApplicationContext();
        this.helper = request;
    }

    @Override
    public final NotificationKit.Builder extend(NotificationKit.Builder builder) {
        String obj = this.helper.message.extras.get("com.urbanairship.interactive_type");
        ActionGroupRegistry notificationActionsProvider = UAirship.shared().getPushManager();
        ActionButtonGroup group = obj == null ? null : notificationActionsProvider.actionGroups.get(obj);
        // No type in the extras, or no group registered for that type, returns the builder
        // untouched.
        if (group == null) {
            return builder;
        }
        for (NotificationKit.Action action : group.createActions(this.context, this.helper,
                this.helper.message.extras.get("com.urbanairship.interactive_actions"))) {
            builder.addAction(action);
        }
        return builder;
    }
}
