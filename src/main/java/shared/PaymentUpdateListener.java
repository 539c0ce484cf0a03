package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

import o.WebsocketController;

/**
 * The QR page's subscription to the payment socket's "PaymentUpdated" messages.
 */
public final class PaymentUpdateListener implements WebsocketController.MessageCallback {
    private final QRCodePage page;

    public PaymentUpdateListener(QRCodePage page) {
        this.page = page;
    }

    @Override
    public final void onMessage(Object object) {
        QRCodePage.onPaymentUpdated(page, object);
    }
}
