package o;

import fi.op.android.lompsa.widget.LompsaFingerprintScanner;

/**
 * Lets the scanner's static show call be posted wherever a Runnable is accepted.
 */
public final class FingerprintScannerShowRunnable implements Runnable {
    private final LompsaFingerprintScanner scanner;

    public FingerprintScannerShowRunnable(LompsaFingerprintScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        LompsaFingerprintScanner.show(this.scanner);
    }
}
