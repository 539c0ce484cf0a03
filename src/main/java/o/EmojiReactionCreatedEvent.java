package o;

/** A reaction to a payment was created (the P2P details page shows it when the payment is its own). */
public final class EmojiReactionCreatedEvent {
    public Data data;

    public static final class Data {
        public Target target;
        public EmojiReaction reaction;
    }

    public static final class Target {
        public String id;
    }
}
