package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Starts the payment flow of a pending QR payment (status PENDING), on the UI thread.
 */
public final class PendingPaymentTask implements Runnable {
    private final QRCodePage page;
    private final PaymentStatusMessage ids;

    public PendingPaymentTask(QRCodePage page, PaymentStatusMessage ids) {
        this.page = page;
        this.ids = ids;
    }

    @Override
    public final void run() {
        QRCodePage.startPendingPayment(page, ids);
    }
}
