package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Opens the details of a charged QR payment (status CHARGED), on the UI thread.
 */
public final class TransactionDetailsTask implements Runnable {
    private final QRCodePage page;
    private final PaymentStatusMessage ids;

    public TransactionDetailsTask(QRCodePage page, PaymentStatusMessage ids) {
        this.page = page;
        this.ids = ids;
    }

    @Override
    public final void run() {
        QRCodePage.openTransactionDetails(page, ids);
    }
}
