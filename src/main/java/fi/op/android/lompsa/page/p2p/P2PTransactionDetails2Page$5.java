/*
 * Handles the outcome of an API call whose response carries a payment request. On success it
 * clears the pending request, closes any open accept page, schedules a refresh of the existing
 * details page, pushes a new details page built from the response and posts a paid event. On error
 * it logs and records the failure in Crashlytics, shows an error dialog and returns to the menu
 * page. onComplete closes the shared progress dialog.
 */
package fi.op.android.lompsa.page.p2p;

import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.widget.PDialog;

import o.ApiError;
import o.DialogTracker;
import o.EventBus;
import common.PageNavigator;
import o.PaymentRequestWrapper;
import common.ProgressDialogs;
import o.RefreshDetailsTask;
import core.ApiClient;
import o.PaymentRequestPaidEvent;

final class P2PTransactionDetails2Page$5 implements ApiClient.Callback {
    final P2PTransactionDetails2Page page;

    P2PTransactionDetails2Page$5(final P2PTransactionDetails2Page this$0) {
        this.page = this$0;
    }

    @Override
    public final void onSuccess(final BaseResponse result) {
        P2PTransactionDetails2Page.clearPendingRequest();
        final Page addedPage = PageNavigator.findPage(Pivo2AcceptP2PPaymentRev3Page.class);
        if (addedPage != null) {
            addedPage.animateClose(true);
        }
        // This lookup runs before the push below, so the refresh 1000 ms later targets the details
        // page already on the stack, not the new one.
        final P2PTransactionDetails2Page hiddenPage = PageNavigator.findPage(P2PTransactionDetails2Page.class);
        new Handler().postDelayed(new RefreshDetailsTask(hiddenPage), 1000L);
        // The response must be a PaymentRequestWrapper, or the cast throws ClassCastException.
        final PaymentRequestWrapper details = (PaymentRequestWrapper)result;
        PageNavigator.push(new P2PTransactionDetails2Page(this.page.getContext(), details, details.payment.recipient.phoneNumber, false, (byte) 0));
        EventBus.post(new PaymentRequestPaidEvent(result));
    }

    @Override
    public final void onError(final ApiError response) {
        String message;
        // The debug description is used when it is non-empty; otherwise the plain message is used,
        // and String.valueOf turns a null message into the text "null".
        if (response.errorInfo != null && (response.errorInfo.debugDescription != null && response.errorInfo.debugDescription.length() != 0)) {
            message = response.errorInfo.debugDescription;
        }
        else {
            message = String.valueOf(response.message);
        }
        final String infoMessage = "AWSpostPaymentRequestConfirmAsyncTask onError:" + message + " isIOError:" + response.networkError;
        final String info = "P2PTransactionDetailsPage" + " " + infoMessage;
        final FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        instance.log(info);
        instance.recordException(new Exception(info));
        if (response.errorInfo != null) {
            final PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
            // Server texts replace the builder's title and body only when non-empty, so an empty
            // or null field leaves the builder's own value.
            if (response.errorInfo.localizedTitle != null && response.errorInfo.localizedTitle.length() != 0) {
                dialog.title = response.errorInfo.localizedTitle;
            }
            if (response.errorInfo.localizedDescription != null && response.errorInfo.localizedDescription.length() != 0) {
                dialog.body = response.errorInfo.localizedDescription;
            }
            dialog.show();
        }
        else {
            final PDialog.Builder dialog = PDialog.builder(Pivo.getContext());
            dialog.title = dialog.context.getString(2131886472);
            dialog.body = dialog.context.getString(2131886469);
            dialog.show();
        }
        // This runs after either dialog branch, so every error ends with the stack popped back to
        // MenuPage.
        PageNavigator.popTo(MenuPage.class);
    }

    @Override
    public final void onComplete() {
        if (ProgressDialogs.current != null) {
            try {
                // If dismiss throws, the exception is swallowed and the DialogTracker.remove call
                // is skipped.
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            }
            catch (Exception ex) {}
        }
    }
}
