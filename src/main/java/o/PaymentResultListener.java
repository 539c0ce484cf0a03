/*
 * Handles the outcome of a payment verification page. On PAYMENT_OK it updates the session's
 * current payment in place, stores it on the held PaymentHolder, and shows it on an open MenuPage
 * or on a new transaction details page. It then starts a background refresh. A cancel pops the
 * page stack back to Pivo2AcceptP2PPaymentRev3Page. A retry result shows a dialog that offers to
 * try again, and any other result shows an error dialog with one button. PaymentSession must
 * already hold the current payment before onResult runs.
 */
package o;

import static fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result.PAYMENT_CANCELED;
import static fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result.PAYMENT_OK;
import static fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result.RETRY;

import android.os.Handler;
import android.view.View;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.payment.PaymentVerificationPage;
import fi.op.android.lompsa.page.payment.PaymentVerificationPage.ResultListener.Result;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.widget.PDialog;

final class PaymentResultListener implements PaymentVerificationPage.ResultListener {
    /**
     * Supplies the value copied into the new Originator on success.
     */
    private final PaymentOptionPayload option;
    /**
     * Receives the finished payment and is passed on to the details page and the refresh task.
     */
    private final PaymentHolder installId;

    public PaymentResultListener(PaymentOptionPayload option, PaymentHolder installId) {
        this.option = option;
        this.installId = installId;
    }

    @Override
    public final void onResult(Result paymentVerificationResult, String message, String detail) {
        PaymentOptionPayload option = this.option;
        PaymentHolder installId = this.installId;
        // Results are compared with equals, so paymentVerificationResult must be non-null.
        if (paymentVerificationResult.equals(PAYMENT_OK)) {
            PaymentPayload payment = PaymentSession.getInstance().currentPayment;
            payment.timestamp = System.currentTimeMillis();
            // The amount is negated, so a stored 25 becomes -25, and timestamp becomes the moment
            // the result arrived.
            payment.amount = -payment.amount;
            Originator originator = new Originator();
            originator.value = option.value;
            payment.originator = originator;
            payment.status = 10;
            // This is the same object that was changed above, so installId sees the new timestamp,
            // amount, originator and status.
            installId.payment = PaymentSession.getInstance().currentPayment;
            // An open MenuPage is reused to show the payment; without one, a details page is built
            // from the session's transaction id instead.
            MenuPage menuPage = PageStack.find(MenuPage.class);
            if (menuPage != null) {
                boolean empty;
                // A null or zero-length message counts as empty and keeps the payment's existing
                // message. For example, "" leaves it unchanged, while "Thanks" replaces it.
                checkEmpty: {
                    if (message != null) {
                        if (message.length() != 0) {
                            empty = false;
                            break checkEmpty;
                        }
                    }

                    empty = true;
                }

                if (!empty) {
                    payment.message = message;
                }

                // PaymentDoneTask is posted 500 ms after the payment is shown on the menu page.
                menuPage.showPayment(payment, false);
                (new Handler()).postDelayed(PaymentDoneTask.INSTANCE, 500L);
            } else {
                MainActivity activity = Pivo.getMainActivity();
                PaymentSession.getInstance();
                // Requires currentPayment.transaction to be set, because its id identifies the
                // details page.
                String transactionId = PaymentSession.getInstance().currentPayment.transaction.id;
                PaymentSession.getInstance();
                P2PTransactionDetails2Page detailsPage = new P2PTransactionDetails2Page(activity, installId, transactionId, false);
                // The details page is pushed and opened after 300 ms, and only then is the
                // session's current view removed from the stack.
                PageStack.push(detailsPage);
                detailsPage.setBackgroundResource();
                (new Handler()).postDelayed(new OpenPageTask(detailsPage), 300L);
                PageStack.remove((View) PaymentSession.getCurrentView());
            }

            // The refresh runs off the calling thread after either branch above.
            BackgroundRunner.run(new PaymentRefreshTask(installId));
        } else {
            PDialog.Builder dialog;
            // A cancel shows no dialog and only unwinds the page stack.
            if (paymentVerificationResult.equals(PAYMENT_CANCELED)) {
                PageStack.popTo(Pivo2AcceptP2PPaymentRev3Page.class);
            } else if (paymentVerificationResult.equals(RETRY)) {
                // Retry offers two buttons: RetryPaymentAction on positive and CancelRetryAction
                // on negative, both with strings from the activity's resources.
                dialog = PDialog.builder(Pivo.getMainActivity());
                dialog.title = dialog.context.getString(2131886739);
                dialog.message = dialog.context.getString(2131886793);
                RetryPaymentAction retryAction = RetryPaymentAction.INSTANCE;
                dialog.positiveText = dialog.context.getString(2131887110);
                dialog.positiveAction = retryAction;
                CancelRetryAction cancelAction = CancelRetryAction.INSTANCE;
                dialog.negativeText = dialog.context.getString(2131886319);
                dialog.negativeAction = cancelAction;
                dialog.show();
            } else {
                // Any result other than OK, cancel or retry lands here and gets a single close
                // button wired to CloseErrorAction.
                dialog = PDialog.builder(Pivo.getMainActivity());
                dialog.title = dialog.context.getString(2131886739);
                dialog.message = dialog.context.getString(2131886792);
                CloseErrorAction closeAction = CloseErrorAction.INSTANCE;
                dialog.positiveText = dialog.context.getString(2131886319);
                dialog.positiveAction = closeAction;
                dialog.show();
            }
        }

    }
}
