package o;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The backend's answer holding one payment request (answering or sending a request).
 */
public class PaymentRequestWrapper extends PaymentListItem {
    // P2P details: an older answer's request, copied into request by the details page;
    // the payer's payment options (accepting needs one).
    @SerializedName("payment_request")
    public LegacyPaymentRequest legacyRequest;
    @SerializedName("payment_options")
    public java.util.List<PaymentOption> paymentOptions;
    @SerializedName("accounts")
    public java.util.List<AccountBalance> accounts;

    /** The request with what it can be paid from, as the accept page takes it. */
    public PaymentBundle bundle() {
        PaymentBundle bundle = new PaymentBundle();
        bundle.details = request;
        bundle.accounts = accounts;
        bundle.options = paymentOptions;
        return bundle;
    }
}
