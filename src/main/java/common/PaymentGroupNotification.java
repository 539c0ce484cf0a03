package common;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;

/**
 * A "p2p" or "pg_expense" notification: a payment, possibly an expense of a payment group. Opening
 * it shows the group's payments page, or without a group the payment's details.
 */
public class PaymentGroupNotification extends NotificationStrategy {

    public final String groupId;
    public final String expenseId;

    public PaymentGroupNotification(String id, String body, String title, String type, long time, String groupId, String expenseId) {
        super(id, body, title, type, time);
        this.groupId = groupId;
        this.expenseId = expenseId;
    }

    @Override
    public void handle() {
        super.handle();
        if (groupId != null && groupId.length() != 0) {
            PageNavigator.push(new GroupPaymentsPage(Pivo.getMainActivity(), groupId, expenseId != null ? expenseId : "", ""));
        } else {
            openPayment(id);
        }
    }
}
