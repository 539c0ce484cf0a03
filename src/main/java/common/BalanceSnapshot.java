package common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;
import o.AccountBalance;
import o.PaymentPayload;

/**
 * The answer to a payment lookup (PaymentLookupRequest): the payment to make, the sources the user
 * may pay from and whether the bank lets the user choose among them.
 */
public class BalanceSnapshot extends BaseResponse {

    public static final class Token {
        @SerializedName("unsupported")
        public boolean isUnsupported;
    }

    public static final class Info {
        @SerializedName("token")
        public Token token = new Token();
        @SerializedName("status")
        public Integer status;
    }

    @SerializedName("payment")
    public PaymentPayload payment;
    @SerializedName("balances")
    public List<AccountBalance> balances;
    @SerializedName("balance_info")
    public Info balanceInfo;
}
