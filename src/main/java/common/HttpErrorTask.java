package common;

import fi.op.android.lompsa.page.qrcode.QrCodeCallback;

/**
 * Shows the QR code's loading error for a refused request (posted to the UI thread).
 */
public final class HttpErrorTask implements Runnable {
    private final QrCodeCallback callback;

    public HttpErrorTask(QrCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        QrCodeCallback.showHttpError(callback);
    }
}
