package shared;

import android.view.View;

import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.qrcode.QrCodeReadFlow;

/**
 * The QR reader's "scan failed" dialog: cancel hides the menu page's loader.
 * [QrCodeReadFlow's DismissListener; shared.DismissListener is the terms page's]
 */
public final class ScanDismissListener implements View.OnClickListener {
    private final MenuPage page;

    public ScanDismissListener(MenuPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        QrCodeReadFlow.hideMenuProgress(page);
    }
}
