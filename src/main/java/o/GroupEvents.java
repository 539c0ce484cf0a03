package o;

import java.util.List;

/**
 * Events of the payment groups, posted on o.EventBus. GroupFetchEvent: GroupModel loaded the
 * groups; GroupUpdatedEvent [= GroupUpdated]: the app changed a group. The WS* events are the
 * server's pushes about groups and expenses.
 */
public final class GroupEvents {

    private GroupEvents() {
    }

    public static final class GroupFetchEvent {
        /** The loaded groups; null when loading failed. */
        public List<GroupInfo> group;
    }

    public static final class GroupUpdatedEvent {
        public final GroupInfo group;

        public GroupUpdatedEvent(GroupInfo group) {
            this.group = group;
        }
    }

    /** A group was created, changed [= WsPaymentGroupUpdatedEvent, PaymentGroupUpdatedEvent] or deleted. */
    public static final class WSPaymentGroupUpdatedEvent {
        public GroupInfo paymentGroup;

        public WSPaymentGroupUpdatedEvent(GroupInfo group) {
            this.paymentGroup = group;
        }
    }

    public static final class WSPaymentGroupCreatedEvent {
        public GroupInfo paymentGroup;

        public WSPaymentGroupCreatedEvent(GroupInfo group) {
            this.paymentGroup = group;
        }
    }

    public static final class WSPaymentGroupDeletedEvent {
        public GroupInfo group;

        public WSPaymentGroupDeletedEvent(GroupInfo group) {
            this.group = group;
        }
    }

    public static final class WSExpenseUpdatedEvent {
        public Expense expense;
    }

    public static final class WSExpenseDeletedEvent {
        public Expense expense;
    }

    /** An expense was added to a group [= WSExpenseCreatedEvent]. */
    public static final class ExpenseAddedEvent {
        public final Expense expense;

        public ExpenseAddedEvent(Expense expense) {
            this.expense = expense;
        }
    }
}
