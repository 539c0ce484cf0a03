package common;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import o.AccountBalance;
import o.PaymentOption;
import o.PaymentPayload;

/** A payment a service asks the user to accept (PivoModule), with the accounts and options to pay from. */
public class PaymentOptions extends BaseResponse {
    @SerializedName("payload")
    public PaymentPayload payload;
    @SerializedName("accounts")
    public List<AccountBalance> accounts;
    @SerializedName("options")
    public List<PaymentOption> options;
}
