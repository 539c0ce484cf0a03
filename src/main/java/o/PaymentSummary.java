package o;

import com.google.gson.annotations.SerializedName;

/**
 * A payment summary row as PaymentAmountWidget.setPaymentObject shows it: its amount in cents.
 */
public class PaymentSummary {
    @SerializedName(value = "amount")
    public Integer amount;
}
