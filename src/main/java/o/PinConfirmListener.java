/*
 * Result listener that ignores the result value and hands its stored confirm page and activity to
 * ConfirmWithPinPage.handleConfirmation.
 */
package o;

import android.app.Activity;

import fi.op.android.lompsa.page.ConfirmWithPinPage;

public final class PinConfirmListener implements ResultListener {
    private final ConfirmWithPinPage page;
    private final Activity activity;

    public PinConfirmListener(ConfirmWithPinPage confirmWithPinPage, Activity activity) {
        this.page = confirmWithPinPage;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        // Any result, including null, triggers the same confirmation call.
        ConfirmWithPinPage.handleConfirmation(this.page, this.activity);
    }
}
