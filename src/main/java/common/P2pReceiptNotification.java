package common;

/**
 * A "p2pr" notification: a payment request sent to the user; opening it shows the request's details.
 */
public class P2pReceiptNotification extends NotificationStrategy {

    public P2pReceiptNotification(String id, String body, String title, String type, long time) {
        super(id, body, title, type, time);
    }

    @Override
    public void handle() {
        super.handle();
        openRequest(id);
    }
}
