package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Leaves the QR page for the menu after a failed QR payment (status FAILED), on the UI thread.
 */
public final class PaymentFailedTask implements Runnable {
    private final QRCodePage page;

    public PaymentFailedTask(QRCodePage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        QRCodePage.resetAndShowMenu(page);
    }
}
