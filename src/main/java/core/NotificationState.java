package core;

/**
 * Whether the notification list must be fetched again the next time it is shown.
 */
public final class NotificationState {

    private static final NotificationState INSTANCE = new NotificationState();

    public volatile boolean refreshNeeded;

    private NotificationState() {
    }

    public static NotificationState getInstance() {
        return INSTANCE;
    }

    public void setRefreshNeeded(boolean needed) {
        refreshNeeded = needed;
    }
}
