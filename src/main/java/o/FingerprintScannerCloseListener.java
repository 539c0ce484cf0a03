package o;

import android.view.View;

import fi.op.android.lompsa.widget.LompsaFingerprintScanner;

/**
 * Click listener that ignores the clicked view and calls LompsaFingerprintScanner.close on the
 * captured scanner.
 */
public final class FingerprintScannerCloseListener implements View.OnClickListener {
    private final LompsaFingerprintScanner scanner;

    public FingerprintScannerCloseListener(LompsaFingerprintScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onClick(View view) {
        LompsaFingerprintScanner.close(this.scanner);
    }
}
