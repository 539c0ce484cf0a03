/*
 * Takes the payment-details response for the transaction cached in P2PUtils and merges status,
 * reference and identity into the cached payment, replacing its data and payment options. With no
 * options it shows a single-button dialog and stops. Otherwise it builds the accept page, stores
 * it as P2PUtils.activePage and shows it. The page's listener sends a chosen option through
 * P2PUtils.payWithOption, and on dismissal it clears both the active page and the cache.
 * onComplete hides the loading indicator after success or error.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.widget.PDialog;

/**
 * Handles the payment details of the cached transaction and opens the accept page when
 * payment options are available.
 */
final class P2PPaymentCallback implements ApiTask.Callback {

    @Override
    public void onSuccess(final BaseResponse pResponse) {
        final P2PPaymentDetails respPayments = (P2PPaymentDetails) pResponse;
        // The cached payment is updated in place, so fields the response does not carry keep their
        // cached values; a transaction with a payment must already be cached.
        final P2PPayment _payment = P2PUtils.getCachedTransaction().payment;
        _payment.status = respPayments.payment.status;
        _payment.reference = respPayments.payment.reference;
        _payment.identity = respPayments.payment.identity;
        P2PUtils.getCachedTransaction().payment = _payment;
        P2PUtils.getCachedTransaction().data = respPayments.data;
        P2PUtils.getCachedTransaction().paymentOptions = respPayments.paymentOptions;
        // A null list and an empty list are treated alike: the transaction stays cached, but no
        // accept page is created.
        if(respPayments.paymentOptions == null || respPayments.paymentOptions.isEmpty()) {
            PDialog.Builder setThisSafelyThread = PDialog.builder(Pivo.getContext());
            String string = setThisSafelyThread.context.getString(2131886651);
            setThisSafelyThread.title = string;
            string = setThisSafelyThread.context.getString(2131886652);
            setThisSafelyThread.message = string;
            final MissingPaymentMethodDialogListener onContinueButtonClicked = MissingPaymentMethodDialogListener.INSTANCE;
            string = setThisSafelyThread.context.getString(2131886319);
            setThisSafelyThread.buttonText = string;
            setThisSafelyThread.buttonListener = onContinueButtonClicked;
            setThisSafelyThread.show();
            return;
        }

        P2PUtils.activePage = new Pivo2AcceptP2PPaymentRev3Page(Pivo.getContext(), P2PUtils.getCachedTransaction(), new AcceptPaymentListener() {
            @Override
            public void onShown() {
                P2PUtils.getTag();
            }

            @Override
            public void onCloseRequested(final boolean pRefreshRequested) {
                P2PUtils.getTag();
                PageNavigator.closePage(Pivo2AcceptP2PPaymentRev3Page.class);
            }

            @Override
            public void onDismissed() {
                P2PUtils.getTag();
                // Dismissal resets both shared fields, so payWithOption, which reads the cached
                // transaction, must not run after this.
                P2PUtils.activePage = null;
                P2PUtils.clearCachedTransaction();
            }

            @Override
            public void onPaymentStarted(boolean pPayPlayed) {
                P2PUtils.getTag();
            }

            @Override
            public void onOptionSelected(final PaymentOption pPaymentOption) {
                P2PUtils.getTag();
                // A null option is ignored; any other option is sent at once with no note.
                if (pPaymentOption != null) {
                    if(pPaymentOption.requiresConfirmation != null && pPaymentOption.requiresConfirmation == true) {
                        P2PUtils.getActivePage();
                    }
                    P2PUtils.payWithOption(pPaymentOption, null);
                }
            }
        });
        PageNavigator.showPage(P2PUtils.getActivePage());
    }

    @Override
    public void onError(final ApiError pErrorResult) {
    }

    @Override
    public void onComplete() {
        // Runs after both success and error; any exception from dismissing is swallowed so this
        // callback does not throw.
        if (LoadingIndicator.dialog != null) {
            try {
                LoadingIndicator.dialog.dismiss();
                DialogRegistry.unregister(LoadingIndicator.dialog);
            } catch (Exception e) {
            }
        }
    }
}
