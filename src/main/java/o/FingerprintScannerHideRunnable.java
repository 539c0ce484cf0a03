package o;

import fi.op.android.lompsa.widget.LompsaFingerprintScanner;

/**
 * Wraps the scanner's static hide call so it can run later as a Runnable.
 */
public final class FingerprintScannerHideRunnable implements Runnable {
    private final LompsaFingerprintScanner scanner;

    public FingerprintScannerHideRunnable(LompsaFingerprintScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        LompsaFingerprintScanner.hide(this.scanner);
    }
}
