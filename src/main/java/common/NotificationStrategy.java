package common;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;

import core.ApiClient;
import o.ApiError;
import o.PaymentListItem;
import o.PaymentModel;
import o.PaymentRequestWrapper;

/**
 * A notification the user opened: what it is about (id and type) and what opening it does.
 * The base strategy brings the menu page, which lists the user's payments and notifications,
 * back to the top; the types about a payment or a request open its details over it.
 */
public class NotificationStrategy {

    public final String id;
    public final String body;
    public final String title;
    public final String type;
    public final long time;

    public NotificationStrategy(String id, String body, String type, long time) {
        this(id, body, "", type, time);
    }

    public NotificationStrategy(String id, String body, String title, String type, long time) {
        this.id = id;
        this.body = body;
        this.title = title;
        this.type = type;
        this.time = time;
    }

    public void handle() {
        if (PageNavigator.findPage(MenuPage.class) != null) {
            PageNavigator.popTo(MenuPage.class);
        }
    }

    /**
     * Opens the details of the user's payment with this id, found in the user's payment list; an id
     * the list doesn't hold opens nothing and is logged.
     */
    protected final void openPayment(final String paymentId) {
        ApiClient.send(api -> BaseResponse.parseResponse(api.endpoints.getPayments()).body(), new Lookup() {
            @Override
            public void onSuccess(BaseResponse response) {
                PaymentModel.Payments payments = (PaymentModel.Payments) response;
                MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                for (PaymentListItem item : payments.payments != null ? payments.payments : new java.util.ArrayList<PaymentListItem>()) {
                    if (item.payment != null && paymentId != null && paymentId.equals(item.payment.id) && menuPage != null) {
                        menuPage.showPayment(item, true);
                        return;
                    }
                }
                Logger.error("NotificationStrategy", "No payment " + paymentId + " for the " + type + " notification");
            }
        });
    }

    /** Opens the details of the payment request with this id; an unknown id opens nothing and is logged. */
    protected final void openRequest(final String requestId) {
        ApiClient.send(api -> BaseResponse.parseResponse(api.endpoints.getPaymentRequest(requestId)).body(), new Lookup() {
            @Override
            public void onSuccess(BaseResponse response) {
                PageNavigator.push(new P2PTransactionDetails2Page(Pivo.getMainActivity(), (PaymentRequestWrapper) response, true));
            }
        });
    }

    /** A lookup's answer: an error (an unknown id) shows nothing and is logged. */
    private abstract class Lookup implements ApiClient.Callback {
        @Override
        public void onError(ApiError error) {
            Logger.error("NotificationStrategy", "The " + type + " notification's " + id + " not found: " + error.httpStatus);
        }

        @Override
        public void onComplete() {
        }
    }
}
