package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Shows a new QR code after a cancelled QR payment (status CANCELLED), on the UI thread.
 */
public final class RestartShowFlowTask implements Runnable {
    private final QRCodePage page;

    public RestartShowFlowTask(QRCodePage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        QRCodePage.restartShowFlow(page);
    }
}
