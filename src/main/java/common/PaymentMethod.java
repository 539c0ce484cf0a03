package common;

/**
 * One of the user's payment methods (card, account, p2p, siirto, or a service such as "qr"), as
 * the backend lists them in o.PaymentMethodsModel.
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
        /** False once the user removed the method from the main view (its saldo page). */
        public boolean active = true;
    }

    /** What the backend tells about the method. */
    /** A state of a credit: its code and flag bits. */
    public static class Status {
        public Integer code;
        public Integer flags;
    }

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
        /** A credit ("credit" type): its name and id, the limit (cents), the next due date (epoch ms) and the states of the credit, its application and its balance (code, flags). */
        public String creditName;
        public String creditId;
        public Long creditLimit;
        public long dueDate;
        public Status creditStatus;
        public Status applicationStatus;
        public Status balanceStatus;
        /** For "siirto": "1" when Siirto is on. For "add_new": what the row adds (1 card, 3 Siirto, 4 credit, 7 nothing). */
        public String siirtoStatus;
        public Integer kind;
        /** For a "card": 0 when it is tokenized. For "add_new" (main view): what the row adds, as kind. */
        public Integer status;
        /** For a "card": whether it can be the default payment method, and its reference for that. */
        public Boolean selectable;
        public String cardReference;
    }
}
