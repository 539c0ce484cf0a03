package o;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import common.BillSplitSession;
import core.ApiClient;

/**
 * The user's payments list (GET payments/v1/payments): the payments and the bill splits the user
 * sent. start(null) loads it again; each load posts PaymentListReadyEvent.
 */
public class PaymentModel extends BaseModel<Object, PaymentModel.Payments> {

    /** The answer of GET payments/v1/payments. */
    public static class Payments extends BaseResponse {
        @SerializedName("payments")
        public List<PaymentListItem> payments;
        @SerializedName("bill_splits")
        public List<BillSplitSession> billSplits;
    }

    @Override
    protected void process(Object arg) {
        send(api -> BaseResponse.parseResponse(api.endpoints.getPayments()).body());
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        result = (Payments) response;
        EventBus.post(new PaymentListReadyEvent());
    }

    @Override
    protected void handleError(ApiError error) {
        EventBus.post(new PaymentListReadyEvent());
    }

    @Override
    protected void reset() {
        result = null;
    }

    /** The loaded bill split with this id, or null. */
    public final BillSplitSession findBillSplitSession(String id) {
        List<BillSplitSession> sessions = result != null && result.billSplits != null ? result.billSplits
                : new ArrayList<BillSplitSession>();
        for (BillSplitSession session : sessions) {
            if (id.equals(session.id)) {
                return session;
            }
        }
        return null;
    }
}
