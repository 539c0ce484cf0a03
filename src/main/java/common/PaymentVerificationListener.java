package common;

import android.telephony.PhoneNumberUtils;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.payment.PaymentVerificationPage;
import fi.op.android.lompsa.widget.PDialog;

final class PaymentVerificationListener implements PaymentVerificationPage.Listener {
    private final ClickState state;
    private final PaymentController controller;
    private final PaymentSession session;
    private final PaymentStateHolder stateHolder;

    public PaymentVerificationListener(ClickState clickState, PaymentController paymentController, PaymentSession paymentSession, PaymentStateHolder paymentStateHolder) {
        this.state = clickState;
        this.controller = paymentController;
        this.session = paymentSession;
        this.stateHolder = paymentStateHolder;
    }

    @Override
    public final void onResult(PaymentVerificationPage.Listener.Result result, String returnUrl, String detail) {
        ClickState clickState = state;
        PaymentController paymentController = controller;
        PaymentSession paymentSession = session;
        PaymentStateHolder paymentStateHolder = stateHolder;
        if (result.equals(PaymentVerificationPage.Listener.Result.PAYMENT_OK)) {
            PaymentRecord paymentRecord = paymentController.record;
            paymentRecord.timestamp = System.currentTimeMillis();
            // The sign of the amount is flipped, so a stored 1250 becomes -1250.
            paymentRecord.amount = -paymentRecord.amount.intValue();
            PaymentAppMetadata paymentAppMetadata = new PaymentAppMetadata();
            // The new metadata points to the session's parent, not to the session itself.
            paymentAppMetadata.session = paymentSession.parent;
            paymentRecord.metadata = paymentAppMetadata;
            paymentRecord.status = 10;
            // The holder gets the same record object, so later changes through either reference
            // are seen by both.
            paymentStateHolder.record = paymentController.record;
            if (!paymentRecord.details.isSaved) {
                PDialog.Builder builder = PDialog.builder(Pivo.getContext());
                String title = Pivo.getResources().getString(2131886812);
                // A null or empty string leaves the builder's title as it was; the message and
                // return URL below use the same check.
                if (title != null && title.length() != 0) {
                    builder.title = title;
                }
                String messageFormat = Pivo.getResources().getString(2131886779);
                Object[] formatArgs = new Object[1];
                String label = paymentRecord.details.label;
                // A non-empty label is preferred; otherwise the phone number is formatted with the
                // "FI" region rules.
                formatArgs[0] = label != null && label.length() != 0
                        ? paymentRecord.details.label
                        : PhoneNumberUtils.formatNumber(paymentRecord.details.phone, "FI");
                String format = String.format(messageFormat, formatArgs);
                if (format != null && format.length() != 0) {
                    builder.message = format;
                }
                String positiveText = Pivo.getResources().getString(2131886901);
                // The positive button's listener gets the finalized record.
                PayListener payListener = new PayListener(paymentRecord);
                builder.positiveText = positiveText;
                builder.positiveListener = payListener;
                builder.negativeText = Pivo.getResources().getString(2131886319);
                builder.cancelListener = null;
                builder.show();
            }
            // Looks up a MenuPage on the page stack; when none is open the payment is not shown
            // and the return URL is not stored.
            MenuPage menuPage = PageStack.getPage(MenuPage.class);
            if (menuPage != null) {
                if (returnUrl != null && returnUrl.length() != 0) {
                    paymentRecord.returnUrl = returnUrl;
                }
                menuPage.showPayment(paymentRecord, false);
            }
            // The holder action is posted to the UI thread only for saved details; for unsaved
            // ones the dialog above is shown instead.
            if (paymentRecord.details.isSaved) {
                UiThread.post(new HolderAction(paymentStateHolder));
            }
            clickState.metadata.completed = true;
            clickState.metadata.setCompleted(true);
            return;
        }
        // The failure branches read the record kept in the click metadata's session, not the
        // controller's record.
        PaymentRecord sessionRecord = clickState.metadata.session.record;
        if (result.equals(PaymentVerificationPage.Listener.Result.PAYMENT_CANCELED)) {
            if (!(sessionRecord.redirectUrl == null || sessionRecord.redirectUrl.startsWith("walletapp://"))) {
                clickState.metadata.redirectUrl = sessionRecord.redirectUrl;
            }
            PageStack.close();
        } else if (result.equals(PaymentVerificationPage.Listener.Result.RETRY)) {
            PDialog.Builder builder = PDialog.builder(Pivo.getContext());
            builder.title = builder.resources.getString(2131886739);
            // The integer amount is divided by 100.0 before formatting, so 1250 is passed to
            // AmountFormatter as 12.5.
            String retryMessage = sessionRecord.details.label + " "
                    + AmountFormatter.format(sessionRecord.amount.intValue() / 100.0) + "\n"
                    + Pivo.getResources().getString(2131886793);
            if (retryMessage != null && retryMessage.length() != 0) {
                builder.message = retryMessage;
            }
            RetryListener retryListener = new RetryListener(clickState);
            builder.positiveText = builder.resources.getString(2131887110);
            builder.positiveListener = retryListener;
            // Declining goes to the cancel listener, while the retry listener gets the click state
            // so it can act on this same click.
            DeclineListener declineListener = DeclineListener.INSTANCE;
            builder.negativeText = builder.resources.getString(2131886319);
            builder.cancelListener = declineListener;
            builder.show();
        } else {
            PDialog.Builder builder = PDialog.builder(Pivo.getContext());
            builder.title = builder.resources.getString(2131886739);
            builder.message = builder.resources.getString(2131886792);
            DismissListener dismissListener = DismissListener.INSTANCE;
            builder.positiveText = builder.resources.getString(2131886319);
            builder.positiveListener = dismissListener;
            builder.show();
        }
    }
}
