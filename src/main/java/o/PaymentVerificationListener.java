/*
 * Handles the outcome of a payment verification by branching on the Result value. A successful
 * payment builds a PaymentPayload from the pin and reference, shows it on the open MenuPage, puts
 * any open accept-payment page into loading state and refreshes the menu. A cancel closes the
 * accept page, a retry offers a two-button dialog, and any other result shows a one-button error
 * dialog.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.MenuPage$8;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.payment.PaymentVerificationPage.Listener;
import fi.op.android.lompsa.page.payment.PaymentVerificationPage.Listener.Result;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.widget.PDialog;

public final class PaymentVerificationListener implements Listener {
    private final MenuPage$8 listener;

    public PaymentVerificationListener(MenuPage$8 listener) {
        super();
        this.listener = listener;
    }

    @Override  // fi.op.android.lompsa.page.payment.PaymentVerificationPage$Listener
    public final void onVerified(Result result, String pin, String reference) {
        Result paymentOk = Result.PAYMENT_OK;
        MenuPage$8 menuListener = this.listener;
        // The result is dereferenced here, so a null result throws NullPointerException before any
        // branch runs.
        if(result.equals(paymentOk)) {
            PaymentPayload payload = new PaymentPayload();
            payload.reference = reference;
            payload.pin = pin;
            MenuPage menuPage = Device.getPage(MenuPage.class);
            if(menuPage != null) {
                if(pin != null && pin.length() != 0) {
                    payload.pin = pin;
                }
                menuPage.showPage(payload, false);
            }
            // The accept page is looked up independently of the menu page, so it still enters
            // loading state and the menu is still refreshed when no MenuPage was found.
            Page acceptPage = (Pivo2AcceptP2PPaymentRev3Page)Device.getPage(Pivo2AcceptP2PPaymentRev3Page.class);
            if(acceptPage != null) {
                acceptPage.setLoading(true);
            }
            MenuPage.refresh();
            return;
        }
        if(result.equals(Result.PAYMENT_CANCELED)) {
            Device.closePage(Pivo2AcceptP2PPaymentRev3Page.class);
            return;
        }
        // On retry, the dialog's positive button runs a ClsIdAction built from the MenuPage$8
        // listener, and PlatformVersion.INSTANCE is stored as the dialog type.
        if(result.equals(Result.RETRY)) {
            PDialog.Builder dialog = PDialog.create(Pivo.getContext());
            dialog.title = dialog.context.getString(2131886739);
            dialog.message = dialog.context.getString(2131886793);
            ClsIdAction clsIdAction = new ClsIdAction(menuListener);
            dialog.positiveText = dialog.context.getString(2131887110);
            dialog.listener = clsIdAction;
            PlatformVersion platformVersion = PlatformVersion.INSTANCE;
            dialog.negativeText = dialog.context.getString(2131886319);
            dialog.type = platformVersion;
            dialog.show();
            return;
        }
        // Every non-null result other than the three handled above falls through to this error
        // dialog, whose only button uses PlatformDefault.INSTANCE as its listener.
        PDialog.Builder errorDialog = PDialog.create(Pivo.getContext());
        errorDialog.title = errorDialog.context.getString(2131886739);
        errorDialog.message = errorDialog.context.getString(2131886792);
        PlatformDefault platformDefault = PlatformDefault.INSTANCE;
        errorDialog.positiveText = errorDialog.context.getString(2131886319);
        errorDialog.listener = platformDefault;
        errorDialog.show();
    }
}
