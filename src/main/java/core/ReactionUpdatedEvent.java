package core;

/** Posted on o.EventBus when a reaction to a payment was updated (UserController, real-time channel). */
public final class ReactionUpdatedEvent {
    public final ReactionChange change;

    public ReactionUpdatedEvent(ReactionChange change) {
        this.change = change;
    }
}
