package common;

/**
 * A "p2p" or "pg_expense" notification: a payment, possibly an expense of a payment group.
 */
public class PaymentGroupNotification extends NotificationStrategy {

    public final String groupId;
    public final String expenseId;

    public PaymentGroupNotification(String id, String body, String title, String type, long time, String groupId, String expenseId) {
        super(id, body, title, type, time);
        this.groupId = groupId;
        this.expenseId = expenseId;
    }
}
