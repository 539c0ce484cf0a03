package core;

/** A reaction to a payment created, updated or deleted, from the real-time channel ("ReactionReceived"). */
public final class ReactionChange {
    public String action;
    public Payment payment;
    public Reaction reaction;

    public static final class Payment {
        public String id;
        public Participants participants;
    }

    public static final class Participants {
        public String[] names;
    }

    public static final class Reaction {
        /** The reaction's image address. */
        public String icon;
    }

}
