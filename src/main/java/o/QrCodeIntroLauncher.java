/*
 * Shared stateless Runnable that, when run, asks PageNavigator to close pages of the
 * QRCodeIntroPage class.
 */
package o;

import common.PageNavigator;
import fi.op.android.lompsa.page.qrcode.QRCodeIntroPage;

public final class QrCodeIntroLauncher
implements Runnable {
    public static final QrCodeIntroLauncher INSTANCE = new QrCodeIntroLauncher();

    @Override
    public final void run() {
        PageNavigator.closePages(QRCodeIntroPage.class);
    }
}
