package common;

/**
 * Keeps the one notification opened without a session until the user has signed in.
 */
public final class PendingNotificationHolder {

    private static final PendingNotificationHolder INSTANCE = new PendingNotificationHolder();

    public NotificationStrategy pendingStrategy;

    private PendingNotificationHolder() {
    }

    public static PendingNotificationHolder getInstance() {
        return INSTANCE;
    }
}
