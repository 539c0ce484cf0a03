package o;

import com.google.gson.annotations.SerializedName;

/**
 * Where a payment was paid from (PaymentPayload.account / card): the account number, or the card's
 * label, account number and masked card number.
 */
public class PaymentSource {
    @SerializedName(value = "label")
    public String label;

    @SerializedName(value = "account_number")
    public String accountNumber;

    @SerializedName(value = "card_number")
    public String cardNumber;
}
