/*
 * Gson response model that maps the pending_payments JSON array to pendingPayments, which stays
 * null when the field is absent; @Expose keeps it under Gson's expose-only mode.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class PendingPaymentsResponse extends BaseResponse {
    @Expose
    @SerializedName(value = "pending_payments")
    public List<PaymentPayload> pendingPayments = null;
}
