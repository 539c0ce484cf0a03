package shared;

/** Posted on o.EventBus when a payment of the user changed; pages showing payments reload. */
public final class Payment2Event {
}
