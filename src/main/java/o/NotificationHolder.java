/*
 * Pairs a notification with a priority int.
 */
package o;

import android.app.Notification;

public final class NotificationHolder {
    public final Notification notification;
    public final int priority;

    public NotificationHolder(Notification notification, int i) {
        this.notification = notification;
        // Only a null notification with 0 is changed: (null, 0) gives 2, while (null, 1) keeps 1.
        this.priority = (notification == null && i == 0) ? 2 : i;
    }
}
