package core;

/** Posted on o.EventBus when a reaction to a payment was created (UserController, real-time channel). */
public final class ReactionCreatedEvent {
    public final ReactionChange change;

    public ReactionCreatedEvent(ReactionChange change) {
        this.change = change;
    }
}
