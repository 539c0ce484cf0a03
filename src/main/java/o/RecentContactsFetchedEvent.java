package o;

/**
 * Posted on o.EventBus when the payment contacts (PaymentContactsModel: favourites) have loaded;
 * the pay flow's contact page refreshes its selector once on it.
 */
public final class RecentContactsFetchedEvent {
}
