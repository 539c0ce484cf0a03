/*
 * Holds a list of notifications, null until set, with two annotations on the field.
 */
package o;

import java.util.List;

public final class CrashlyticsBackgroundWorker {
    @cancelAvailabilityErrorNotifications(write = "notifications")
    @enableUsingApkIndependentContext
    public List<Notification> notifications = null;
}
