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
        /** The other party of an account's history (HistoryRequest), else null. */
        @SerializedName("owner")
        public Owner owner;
    }

    /** The other party of a history: its id (phone number). */
    public static final class Owner {
        @SerializedName("id")
        public String id;
    }

    /** One account's payment history (PaymentHistoryPage): GET payments/v1/payments?account=id. */
    public static final class HistoryRequest implements ApiClient.ApiRequest {
        private final String accountId;

        public HistoryRequest(String accountId) {
            this.accountId = accountId;
        }

        @Override
        public final BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.getPaymentHistory(accountId)).body();
        }
    }

    /** The list rows of items: each item's payment, or request to the user (PaymentHistoryAdapter's rows); the flag is kept for the caller's form. */
    public static List<Object> toItems(List<PaymentListItem> items, boolean unused) {
        List<Object> rows = new ArrayList<>();
        for (PaymentListItem item : items != null ? items : new ArrayList<PaymentListItem>()) {
            if (item.payment != null) {
                rows.add(item.payment);
            } else if (item.request != null) {
                rows.add(item.request);
            }
        }
        return rows;
    }

    /** GET payments/v1/payments: the whole list, for a load and for refreshPayment. */
    private static final ApiClient.ApiRequest LIST = api -> BaseResponse.parseResponse(api.endpoints.getPayments()).body();

    @Override
    protected void process(Object arg) {
        EventBus.post(new PaymentListUpdatingEvent());
        send(LIST);
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        result = (Payments) response;
        EventBus.post(new PaymentListReadyEvent());
    }

    @Override
    protected void handleError(ApiError error) {
        PaymentListReadyEvent event = new PaymentListReadyEvent();
        event.error = error;
        EventBus.post(event);
    }

    @Override
    protected void reset() {
        result = null;
    }

    /** Payment requests to the user still open (the main view header's count). */
    public final int getPendingCount() {
        int count = 0;
        if (result != null && result.payments != null) {
            for (PaymentListItem item : result.payments) {
                if (item.payment == null && item.requestId != null && item.state != null && item.state < 2) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The loaded payments and payment requests (their PaymentPayload and PaymentDetails rows, as PaymentHistoryAdapter shows them), as the backend lists them; empty before a load. */
    public final List<Object> getPayments() {
        return getPayments(null);
    }

    /** The loaded payments and requests whose type is one of types (all when types is null). */
    public final List<Object> getPayments(List<Integer> types) {
        List<Object> payments = new ArrayList<>();
        if (result != null && result.payments != null) {
            for (PaymentListItem item : result.payments) {
                if (item.payment != null && (types == null || types.contains(item.payment.type))) {
                    payments.add(item.payment);
                } else if (item.request != null && (types == null || types.contains(item.request.type))) {
                    payments.add(item.request);
                }
            }
        }
        return payments;
    }

    /** Who is told of list changes (MenuPageMainViewEcomPaymentListFragment.clearListener sets none); kept only. */
    public Object listener;

    public void setListener(Object listener) {
        this.listener = listener;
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

    /**
     * Reads the list again for the P2P details page opened from it, which calls this on each
     * PaymentListReadyEvent: the new list is kept without another ready event.
     */
    public void refreshPayment(String paymentId) {
        ApiClient.send(LIST, new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                result = (Payments) response;
            }

            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
