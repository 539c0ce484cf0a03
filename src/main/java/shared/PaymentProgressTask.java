package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Shows that a QR payment is in progress (payment socket status IN_PROGRESS), on the UI thread.
 */
public final class PaymentProgressTask implements Runnable {
    private final QRCodePage page;

    public PaymentProgressTask(QRCodePage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        QRCodePage.showPaymentProgress(page);
    }
}
