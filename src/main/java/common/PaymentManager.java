package common;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import core.ApiClient;
import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.util.react.PivoModule;
import fi.op.android.lompsa.widget.PDialog;
import o.ApiError;
import o.PaymentMainMenuUXFlow;

/**
 * The payments that the app's links ask for (SchemeHandler). A payment button's payment
 * (payment_button links) is fetched and opens on the accept page, where it is paid as a service's
 * payment is (PivoModule.paymentFlow); payment links (payment/link, pay) open the pay flow filled
 * from the link. paymentInProgress holds while a payment button's payment is fetched.
 */
public final class PaymentManager {

    private static final PaymentManager INSTANCE = new PaymentManager();

    public String serviceId;
    public Map<String, String> params;
    public boolean paymentInProgress;

    private PaymentManager() {
    }

    public static PaymentManager instance() {
        return INSTANCE;
    }

    /** activation is how the button was pressed ("schema": a link); the payment is the same. */
    public void startPayment(String paymentId, String activation) {
        paymentInProgress = true;
        ApiClient.send(new PaymentButtonRequest(paymentId), new OptionsCallback(this));
    }

    /** The pay flow to receiver with the link's amount, message and reference filled in. */
    public void sendPayment(String receiver, PaymentSession data) {
        String cents = String.format(Locale.ENGLISH, "%.2f", data.amount * 100);
        PageNavigator.push(new PaymentFlowPage(Pivo.getMainActivity(), PaymentMainMenuUXFlow.FlowType.PAYMENT,
                receiver, cents, data.message, data.referenceNumber, "", null));
    }

    /**
     * A pay link: "t" the mode (p payment, pr payment request, ps share, group), "s" the receiver,
     * "a" the amount in cents, "m" the message, "r" the reference, "sl" the share's phone numbers.
     */
    public void startPaymentParams(Map<String, String> params) {
        String type = String.valueOf(params.get("t"));
        PaymentMainMenuUXFlow.FlowType mode = type.equals("pr") ? PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST
                : type.equals("ps") ? PaymentMainMenuUXFlow.FlowType.SHARE
                : type.equals("group") ? PaymentMainMenuUXFlow.FlowType.GROUP : PaymentMainMenuUXFlow.FlowType.PAYMENT;
        List<String> numbers = params.containsKey("sl") ? Arrays.asList(format(params.get("sl")).split("\\s*,\\s*")) : null;
        PageNavigator.push(new PaymentFlowPage(Pivo.getMainActivity(), mode, orEmpty(format(params.get("s"))),
                orEmpty(params.get("a")), orEmpty(format(params.get("m"))), orEmpty(params.get("r")), "", numbers));
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** A payment link while another payment is being opened. */
    public static void showBusy(Context context) {
        PDialog.Builder builder = PDialog.builder(context);
        builder.title = context.getString(R.string.payment_busy_title);
        builder.body = context.getString(R.string.payment_busy_message);
        builder.acceptText = context.getString(R.string.generics_close);
        builder.show();
    }

    /** A link's parameter as it reads decoded; null stays null. */
    public static String format(String value) {
        try {
            return value == null ? null : URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** A payment button's answer: its payment opens on the accept page; an error is shown. */
    public static final class OptionsCallback implements ApiClient.Callback {
        private final PaymentManager manager;

        public OptionsCallback(PaymentManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSuccess(BaseResponse response) {
            PivoModule.paymentFlow((PaymentOptions) response);
        }

        @Override
        public void onError(ApiError error) {
            error.showError(PageNavigator.getCurrentPage());
        }

        @Override
        public void onComplete() {
            manager.paymentInProgress = false;
        }
    }
}
