/*
 * Dismiss callback handed to the page's account-picker sheet, paired with handleClick for the
 * option row. handleClick shows the sheet only when it is not already added, then clears the row's
 * click listener; dismiss installs a new PivoPaymentClickListener on the row, so the sheet opens
 * from one tap at a time.
 */
package fi.op.android.lompsa.page.payment;

import android.content.DialogInterface;

import app.PivoPaymentClickListener;

import fi.op.android.lompsa.app.Pivo;


public final class Pivo2AcceptP2PPaymentRev3Page$5 implements DialogInterface {
    final Pivo2AcceptP2PPaymentRev3Page page;

    Pivo2AcceptP2PPaymentRev3Page$5(Pivo2AcceptP2PPaymentRev3Page page) {
        this.page = page;
    }

    // after the picker is dismissed, a tap on the option row opens it again
    @Override
    public final void dismiss() {
        this.page.mPaymentOptionParent.setOnClickListener(new PivoPaymentClickListener(this));
    }

    @Override
    public final void cancel() {
    }

    public static void handleClick(Pivo2AcceptP2PPaymentRev3Page$5 listener) {
        if(!listener.page.accountPicker.isAdded()) {
            listener.page.accountPicker.show(Pivo.getMainActivity().getSupportFragmentManager(), listener.page.accountPicker.getSheetTag());
        }

        listener.page.mPaymentOptionParent.setOnClickListener(null);
    }
}
