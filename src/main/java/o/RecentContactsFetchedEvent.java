package o;

/**
 * Posted on o.EventBus when the payment contacts (PaymentContactsModel: favourites) have loaded;
 * the pay flow's contact page refreshes its selector once on it.
 */
public final class RecentContactsFetchedEvent {
    /** The loaded contacts (the main view's payment buddies read them). */
    public final java.util.List<common.Contact> contacts;

    public RecentContactsFetchedEvent(java.util.List<common.Contact> contacts) {
        this.contacts = contacts;
    }
}
