package o;

import java.util.List;

/** A payment request to the user with the accounts and options to pay it from (the accept page). */
public class PaymentBundle {
    public PaymentDetails details;
    public List<AccountBalance> accounts;
    public List<PaymentOption> options;
}
