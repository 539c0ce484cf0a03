/*
 * Wraps a QRCodePage so that its static runDeferred step can run later as a Runnable.
 */
package o;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

public final class QrCodePageRunnable implements Runnable {
    private final QRCodePage page;

    @Override
    public final void run() {
        QRCodePage.runDeferred(this.page);
    }

    public QrCodePageRunnable(QRCodePage page) {
        this.page = page;
    }
}
