package o;

import common.DefaultValues;

/**
 * The limit the user is offered (limitCents in cents, limitEuros in whole euros), the payment day
 * of the credit and the credit service's phone number and email (LimiittiService's answer). Made
 * empty where none has loaded yet (DataHolder's callers), the contacts are the support
 * placeholders, as the result texts need both.
 */
public final class UserData {
    public String paymentDate;
    public String phoneNumber = DefaultValues.DEFAULT_SUPPORT_PHONE;
    public String email = "support@pivo.example";
    public long limitCents;
    public long limitEuros;
}
