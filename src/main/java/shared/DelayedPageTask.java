package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Resets the QR page and shows the menu under the page opened for a QR payment (posted 500 ms after it).
 */
public final class DelayedPageTask implements Runnable {
    private final QRCodePage page;

    public DelayedPageTask(QRCodePage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        QRCodePage.resetAndShowMenu(page);
    }
}
