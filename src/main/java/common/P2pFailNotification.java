package common;

/**
 * A "p2p_fail" notification: a payment that failed; opening it shows the payment's details.
 */
public class P2pFailNotification extends NotificationStrategy {

    public P2pFailNotification(String id, String body, String title, String type, long time) {
        super(id, body, title, type, time);
    }

    @Override
    public void handle() {
        super.handle();
        openPayment(id);
    }
}
