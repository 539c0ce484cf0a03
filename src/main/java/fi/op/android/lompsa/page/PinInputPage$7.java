package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.widget.LompsaFingerprintScanner;

/**
 * Results of the page's fingerprint scanner. A PIN read with the fingerprint logs in; when the
 * prompt ends without one, PIN entry comes back.
 */
final class PinInputPage$7 implements LompsaFingerprintScanner.FingerprintScannedCallback {
    final PinInputPage page;

    PinInputPage$7(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onResult(boolean success) {
        this.page.mPinInputTitle.setText(this.page.getContext().getResources().getString(2131886835));
        this.page.mKeyboardContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onInput(char[] input) {
        this.page.pinChars = input;
        PinInputPage.verifyPinFromFingerprint(this.page);
    }

    @Override
    public final void onCancel() {
        this.page.mPinInputTitle.setText(this.page.getContext().getResources().getString(2131886835));
        this.page.mKeyboardContainer.setVisibility(View.VISIBLE);
    }
}
