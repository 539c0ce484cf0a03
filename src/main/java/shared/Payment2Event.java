package shared;

/** Posted on o.EventBus when a payment of the user changed; pages showing payments reload. */
public final class Payment2Event {
    /** What the payment ended in (core.PaymentResult when it was made), or null. */
    public Object result;
}
