/*
 * Runnable that hands its captured page to QRCodePage.runPendingTask when run.
 */
package internal;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

public final class QRCodeTask implements Runnable {
    private final QRCodePage page;

    public QRCodeTask(QRCodePage page) {
        this.page = page;
    }

    public final void run() {
        QRCodePage.runPendingTask(this.page);
    }
}
