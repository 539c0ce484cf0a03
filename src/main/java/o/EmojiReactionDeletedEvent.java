package o;

/** A reaction to a payment was removed; its target is at the top level. */
public final class EmojiReactionDeletedEvent {
    public EmojiReactionCreatedEvent.Target target;
}
