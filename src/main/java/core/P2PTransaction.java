package core;

/**
 * A p2p payment or payment request (type 2) as PaymentChange tells it: a payment update (the payment
 * now and before), which the details page opens, with the channel's own fields.
 */
public final class P2PTransaction extends o.PaymentUpdate {
    public String id;
    public Integer state;
    public int type;
    public Counterparty counterparty;
    /** An address to open after the payment (e.g. the shop's page); empty for none. */
    public String paymentUrl;

    public static final class Counterparty {
        public String name;
    }
}
