package core;

import android.app.NotificationManager;

/**
 * Reaches the system notification manager; Pivo.reset uses it to cancel every notification.
 */
public final class NotificationHelper {

    public NotificationManager notificationManager;
}
