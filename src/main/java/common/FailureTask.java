package common;

import fi.op.android.lompsa.page.qrcode.QrCodeCallback;

/**
 * Shows the QR code's loading error for a failed request (posted to the UI thread).
 */
public final class FailureTask implements Runnable {
    private final QrCodeCallback callback;

    public FailureTask(QrCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        QrCodeCallback.showFailure(callback);
    }
}
