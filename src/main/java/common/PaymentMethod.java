package common;

/**
 * One of the user's payment methods (card, account, p2p, siirto, or a service such as "qr"), as
 * the backend lists them in o.QrServiceMarker.
 */
public class PaymentMethod {
    public String type;
    public Details details;
    /** Flags the backend sets on the method, e.g. "main" for the account p2p payments go to. */
    public java.util.List<String> flags;
    /** For an "account": the settings the user can change (Pivo2AccountDetailPage). */
    public Settings settings;
    /** For a "card": the card itself. */
    public core.Card card;
    /** The views that may show the method, e.g. "main". */
    public java.util.List<String> views;

    /** An account's settings: its id and whether the main view shows it. */
    public static class Settings {
        public String accountId;
        /** For a "card": the id of its wallet item. */
        public String id;
        public boolean showInMainView;
    }

    /** What the backend tells about the method. */
    public static class Details {
        public String serviceId;
        public String serviceType;
        public String serviceName;
        /** For a "qr" service: payment requests read from QR codes are accepted without asking. */
        public boolean autoAccept;
        /** For an "account": its number (IBAN) and the name the bank gives it. */
        public String accountNumber;
        public String name;
        /** For an "account": its balance in cents. */
        public Long balance;
        /** For a "card": its masked number and id. */
        public String cardNumber;
        public String cardId;
        /** For the "qr" service: the payment method QR payments use. */
        public PaymentMethod paymentMethod;
        /** For the QR payment method: its limits in cents and whether payments over approvalLimit ask first. */
        public boolean approvalEnabled;
        public java.math.BigInteger approvalLimit;
        public java.math.BigInteger singleLimit;
    }
}
