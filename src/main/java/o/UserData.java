package o;

/**
 * The limit the user is offered (limitCents in cents, limitEuros in whole euros), the payment day
 * of the credit and the credit service's phone number and email (LimiittiService's answer).
 */
public final class UserData {
    public String paymentDate;
    public String phoneNumber;
    public String email;
    public long limitCents;
    public long limitEuros;
}
