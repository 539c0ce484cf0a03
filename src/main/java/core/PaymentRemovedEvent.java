package core;

/** Posted on o.EventBus when the reaction of a payment was deleted (UserController, real-time channel). */
public final class PaymentRemovedEvent {
    public final ReactionChange.Payment payment;

    public PaymentRemovedEvent(ReactionChange.Payment payment) {
        this.payment = payment;
    }
}
