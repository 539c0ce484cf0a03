/*
 * Handles the response to the payment-finalize request sent by P2PUtils.payWithOption, keeping the
 * request it was built with. On success it either hands a redirect URL to AuthFlow with a
 * RedirectCallback, or shows the transaction details page, removes the accept page and posts a
 * P2PTransactionEvent. A status-300 response with no URL gets a generic dialog instead. On error
 * it logs a summary to Crashlytics and then picks one of several single-button dialogs by HTTP
 * status, error code, the number of cached payment options and whether errorInfo is present.
 * onComplete does nothing.
 */
package o;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.widget.PDialog;

/**
 * Callback for the request that finalizes a P2P payment.
 */
final class P2PTransactionCallback implements ApiTask.Callback {

    /**
     * The request that was sent; it is used only to build the RedirectCallback on a redirect
     * response.
     */
    private final PaymentRequest session;

    P2PTransactionCallback(final PaymentRequest pSession) {
        session = pSession;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(final ApiError pTaskResponse) {
        // The logged code is errorInfo.code when present and non-empty, else the numeric error
        // code; e.g. errorInfo null and getErrorCode() 35 gives "35".
        String ret = "";

        if(pTaskResponse.errorInfo != null) {
            if(TextUtils.isEmpty(pTaskResponse.errorInfo.code) == false) {
                ret = pTaskResponse.errorInfo.code;
            } else {
                ret = String.valueOf(pTaskResponse.getErrorCode());
            }
        } else {
            ret = String.valueOf(pTaskResponse.getErrorCode());
        }

        // Recording a new Exception with the same text adds a non-fatal report to the plain log
        // line.
        String loggy = P2PUtils.getTag() + " " + "AWSpostPaymentFinalizeBaseAsyncTask onError:" + ret + " isIOError:" + pTaskResponse.isIOError;
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(loggy);
        crashlytics.recordException(new Exception(loggy));

        // Only HTTP 400 looks at the error code; every other status goes to the server-error
        // dialogs further down.
        if(pTaskResponse.httpStatus == 400) {
            // Codes 32 to 37 and 39 share one path; any other code, 38 included, falls to default.
            switch (pTaskResponse.getErrorCode()) {
                case 37:
                case 36:
                case 35:
                case 34:
                case 33:
                case 32:
                case 39:
                    // More than one cached option selects the option-error dialog. Zero or one
                    // option, or no cached transaction, leads to the payment-error dialogs.
                    boolean notProPrice = P2PUtils.getCachedTransaction() != null && P2PUtils.getCachedTransaction().paymentOptions != null &&
                            P2PUtils.getCachedTransaction().paymentOptions.size() > 1;
                    if(notProPrice){
                        PDialog.Builder
                                okDialog =
                                PDialog.builder(Pivo.getContext());
                        // Here errorInfo text wins over the default strings whenever errorInfo
                        // exists, even when it is empty. An empty title or message is then left
                        // unset on the builder instead of being replaced by the default.
                        String maybeTitle = pTaskResponse.errorInfo != null ? pTaskResponse.errorInfo.title : okDialog.context.getString(2131886472);
                        if(TextUtils.isEmpty(maybeTitle) == false) {
                            okDialog.title = maybeTitle;
                        }

                        maybeTitle = pTaskResponse.errorInfo != null ? pTaskResponse.errorInfo.message : okDialog.context.getString(2131886469);
                        if(TextUtils.isEmpty(maybeTitle) == false) {
                            okDialog.message = maybeTitle;
                        }
                        final PaymentOptionErrorDialogListener displayOKOntrollerDialog =
                                PaymentOptionErrorDialogListener.INSTANCE;
                        String string = okDialog.context.getString(2131886319);
                        okDialog.buttonText = string;
                        okDialog.buttonListener = displayOKOntrollerDialog;
                        okDialog.show();
                        break;
                    } else if(pTaskResponse.errorInfo != null){
                        PDialog.Builder
                                okDialog =
                                PDialog.builder(Pivo.getContext());
                        String maybeTitle = pTaskResponse.errorInfo.title;
                        if(TextUtils.isEmpty(maybeTitle) == false) {
                            okDialog.title = maybeTitle;
                        }

                        maybeTitle = pTaskResponse.errorInfo.message;
                        if(TextUtils.isEmpty(maybeTitle) == false) {
                            okDialog.message = maybeTitle;
                        }
                        final PaymentErrorDialogListener displayOKOntrollerDialog =
                                PaymentErrorDialogListener.INSTANCE;
                        String string = okDialog.context.getString(2131886319);
                        okDialog.buttonText = string;
                        okDialog.buttonListener = displayOKOntrollerDialog;
                        okDialog.show();
                        break;
                    } else {
                        PDialog.Builder
                                okDialog =
                                PDialog.builder(Pivo.getContext());
                        String string = okDialog.context.getString(2131886472);
                        okDialog.title = string;
                        string = okDialog.context.getString(2131886469);
                        okDialog.message = string;
                        final PaymentErrorDefaultDialogListener displayOKOntrollerDialog =
                                PaymentErrorDefaultDialogListener.INSTANCE;
                        string = okDialog.context.getString(2131886319);
                        okDialog.buttonText = string;
                        okDialog.buttonListener = displayOKOntrollerDialog;
                        okDialog.show();
                        break;
                    }
                // Other 400 codes use the request-error listeners, with the same choice between
                // errorInfo text and the defaults.
                default:
                    if(pTaskResponse.errorInfo != null){
                        PDialog.Builder
                                okDialog =
                                PDialog.builder(Pivo.getContext());
                        String maybeTitle = pTaskResponse.errorInfo.title;
                        if(TextUtils.isEmpty(maybeTitle) == false) {
                            okDialog.title = maybeTitle;
                        }

                        maybeTitle = pTaskResponse.errorInfo.message;
                        if(TextUtils.isEmpty(maybeTitle) == false) {
                            okDialog.message = maybeTitle;
                        }
                        final RequestErrorDialogListener displayOKOntrollerDialog =
                                RequestErrorDialogListener.INSTANCE;
                        String string = okDialog.context.getString(2131886319);
                        okDialog.buttonText = string;
                        okDialog.buttonListener = displayOKOntrollerDialog;
                        okDialog.show();
                        break;
                    } else {
                        PDialog.Builder
                                okDialog =
                                PDialog.builder(Pivo.getContext());
                        String string = okDialog.context.getString(2131886472);
                        okDialog.title = string;
                        string = okDialog.context.getString(2131886469);
                        okDialog.message = string;
                        final RequestErrorDefaultDialogListener displayOKOntrollerDialog =
                                RequestErrorDefaultDialogListener.INSTANCE;
                        string = okDialog.context.getString(2131886319);
                        okDialog.buttonText = string;
                        okDialog.buttonListener = displayOKOntrollerDialog;
                        okDialog.show();
                        break;
                    }
            }
        } else {
                // Non-400 statuses use the server-error listeners, again with errorInfo text or
                // the defaults.
                if(pTaskResponse.errorInfo != null){
                    PDialog.Builder
                            okDialog =
                            PDialog.builder(Pivo.getContext());
                    String maybeTitle = pTaskResponse.errorInfo.title;
                    if(TextUtils.isEmpty(maybeTitle) == false) {
                        okDialog.title = maybeTitle;
                    }

                    maybeTitle = pTaskResponse.errorInfo.message;
                    if(TextUtils.isEmpty(maybeTitle) == false) {
                        okDialog.message = maybeTitle;
                    }
                    final ServerErrorDialogListener displayOKOntrollerDialog =
                            ServerErrorDialogListener.INSTANCE;
                    String string = okDialog.context.getString(2131886319);
                    okDialog.buttonText = string;
                    okDialog.buttonListener = displayOKOntrollerDialog;
                    okDialog.show();
                } else {
                    PDialog.Builder
                            okDialog =
                            PDialog.builder(Pivo.getContext());
                    String string = okDialog.context.getString(2131886472);
                    okDialog.title = string;
                    string = okDialog.context.getString(2131886469);
                    okDialog.message = string;
                    final ServerErrorDefaultDialogListener displayOKOntrollerDialog =
                            ServerErrorDefaultDialogListener.INSTANCE;
                    string = okDialog.context.getString(2131886319);
                    okDialog.buttonText = string;
                    okDialog.buttonListener = displayOKOntrollerDialog;
                    okDialog.show();
                }
        }
    }
    @Override
    public void onSuccess(BaseResponse respArg) {
        P2PUtils.getTag();
        final P2PTransactionResponse currResp = (P2PTransactionResponse) respArg;
        if (currResp.getStatusCode() == 300 && TextUtils.isEmpty(currResp.redirectUrl) == false) {
            // status 300 with a redirect URL: the payment continues from that URL
            final RedirectCallback cb = new RedirectCallback
                    (session, currResp);
            AuthFlow.getInstance().start
                    (currResp.redirectUrl, cb);
            return;
        } else if (!(currResp.getStatusCode() == 300 && TextUtils.isEmpty(currResp.redirectUrl) == true)) {
            P2PTransactionDetails2Page txDetails2Card;
            // The response must carry a payment with an identity, since its uuid is read here.
            txDetails2Card = new P2PTransactionDetails2Page(Pivo.getContext(), currResp, currResp.payment.identity.uuid, true);
            PageNavigator.addPage(txDetails2Card);
            txDetails2Card.setBackgroundResource();
            // DelayedPageAction runs 300 ms later on the looper of the thread running this
            // callback.
            new Handler().postDelayed(new DelayedPageAction(txDetails2Card), 300);
            // The accept page leaves the stack only after the details page has been added.
            PageNavigator.removePage((View) P2PUtils.getActivePage());
            // The event carries the whole response to subscribers.
            EventBus.post(new P2PTransactionEvent(currResp));
            return;
        }
        // Reached only for status 300 with an empty redirect URL; the default title and message
        // are shown.
        PDialog.Builder setThisSafelyThread
                = PDialog.builder(Pivo.getContext());
        String string = setThisSafelyThread.context.getString(2131886472);
        setThisSafelyThread.title = string;
        string = setThisSafelyThread.context.getString(2131886469);
        setThisSafelyThread.message = string;
        final MissingRedirectDialogListener cb = MissingRedirectDialogListener.INSTANCE;
        string = setThisSafelyThread.context.getString(2131886319);
        setThisSafelyThread.buttonText = string;
        setThisSafelyThread.buttonListener = cb;
        setThisSafelyThread.show();
    }

}
