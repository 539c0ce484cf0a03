package common;

/**
 * A "pb" notification: a payment to the user's account.
 */
public class PbNotification extends NotificationStrategy {

    public PbNotification(String id, String body, String title, String type, long time) {
        super(id, body, title, type, time);
    }
}
