package o;

import com.google.gson.annotations.SerializedName;

/** One way to pay offered with a payment request (the accept page shows the picker if one is enabled). */
public class PaymentOption {
    @SerializedName("enabled")
    public Boolean enabled;
}
