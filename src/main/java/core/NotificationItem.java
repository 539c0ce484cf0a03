package core;

/**
 * One notification of the main view (NotificationService): its type (dp_f, p2pr, payment_options,
 * dp_rem, dr_rem, pg, pg_expense, p_fail, rc_received, gen), key, texts in fi/sv/en and payload.
 */
public final class NotificationItem {
    public String id;
    public String key;
    public String type;
    public Text title;
    public Text text;
    public Payload payload;
    public String analyticsValue;
    /** When the notification was made (ms); null when the backend sends none. */
    public Long timestamp;

    public static final class Text {
        public String fi;
        public String sv;
        public String en;
    }

    public static final class Payload {
        /** A payment request as JSON {payment_request: {...}} (type p2pr). */
        public String json;
        public String senderName;
        public String paymentOptionId;
        public o.GroupInfo groupAvatar;
        public Failure failure;
        public Reaction reaction;
        public String analyticsLabel;
    }

    public static final class Failure {
        public Long timestamp;
    }

    public static final class Reaction {
        public String imageUri;
    }
}
