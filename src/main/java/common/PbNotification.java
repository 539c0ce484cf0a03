package common;

/**
 * A "pb" notification: a payment to or from the user's account; opening it brings the menu page
 * to the top and shows the payment's receipt over it (o.PushNotification fetches the transaction
 * and opens CategoryTransactionReceiptPage).
 */
public class PbNotification extends NotificationStrategy {

    public PbNotification(String id, String body, String title, String type, long time) {
        super(id, body, title, type, time);
    }

    @Override
    public void handle() {
        super.handle();
        new o.PushNotification(id, title, body, -1).subscribe();
    }
}
