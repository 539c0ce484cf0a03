package core;

/** The result of a payment (shared.Payment2Event.result): amount (cents), direction (1 outgoing) and status (4 done). */
public final class PaymentResult {
    public Payment payment;

    public static final class Payment {
        public Integer amount;
        public Integer direction;
        public Integer status;
    }
}
