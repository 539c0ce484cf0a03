package o;

import com.google.gson.annotations.SerializedName;

/**
 * A split payment (bill split) as PaymentAmountWidget.setSplitObject shows it: its amount in cents.
 */
public class SplitPayment {
    @SerializedName(value = "amount")
    public Integer amount;
}
