package common;

/**
 * A "p2prd" notification: the details of a payment request changed; opening it shows them.
 */
public class P2pReceiptDetailNotification extends NotificationStrategy {

    public P2pReceiptDetailNotification(String id, String body, String type) {
        super(id, body, type, -1);
    }

    @Override
    public void handle() {
        super.handle();
        openRequest(id);
    }
}
