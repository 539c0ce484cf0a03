package common;

/**
 * One of the user's payment methods (card, account, p2p, siirto, or a service such as "qr"), as
 * the backend lists them in o.QrServiceMarker.
 */
public class PaymentMethod {
    public String type;
    public Details details;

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
    }
}
