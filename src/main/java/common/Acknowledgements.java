package common;

import core.NotificationItem;
import core.NotificationService;

/**
 * Acknowledges a notification the user has seen (the main view's dp_f rows): the backend marks it
 * read by its id.
 */
public final class Acknowledgements {

    private Acknowledgements() {
    }

    public static void send(NotificationItem notification) {
        ServiceLocator.get(NotificationService.class).markRead(notification.id, null);
    }
}
