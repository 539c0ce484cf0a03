package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import common.PaymentMethod;
import core.ApiClient;

/**
 * The user's payment methods (cards, accounts, p2p, siirto and services such as "qr"), the items
 * of the main view. start(null) loads them again; each load ends with a MainViewItemsFetchedEvent.
 * The result is null until the first load.
 */
public class QrServiceMarker extends BaseModel<Object, List<PaymentMethod>> {

    @Override
    protected void process(Object arg) {
        ApiClient.send(new MainViewItemsRequest(), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                List<PaymentMethod> items = ((MainViewItemsResponse) response).paymentOptions;
                result = items != null ? items : new ArrayList<PaymentMethod>();
                QrServiceMarker.this.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                onFailure(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        EventBus.post(new MainViewItemsFetchedEvent());
    }

    @Override
    protected void handleError(ApiError error) {
        EventBus.post(new MainViewItemsFetchedEvent(error));
    }

    @Override
    protected void reset() {
        result = null;
    }

    /**
     * The loaded payment methods of the type, in the backend's order; empty before the first load.
     */
    public final List<PaymentMethod> getEntries(String type) {
        List<PaymentMethod> entries = new ArrayList<>();
        if (result != null) {
            for (PaymentMethod method : result) {
                if (type.equals(method.type)) {
                    entries.add(method);
                }
            }
        }
        return entries;
    }
}
