package o;

/** The payments list is being loaded again (PaymentHistoryPage shows its loader meanwhile). */
public final class PaymentListUpdatingEvent {
}
