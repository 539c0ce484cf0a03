package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Sets up the QR page's pager and flows once its views are laid out (QRCodePage.setup).
 */
public final class InitializeTask implements Runnable {
    private final QRCodePage page;

    public InitializeTask(QRCodePage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        QRCodePage.initialize(page);
    }
}
