/*
 * Runnable that binds a QR code read flow to a menu page, so the static read step can be scheduled
 * as a task and run later.
 */
package o;

import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.qrcode.QrCodeReadFlow;

public final class QrReadTask implements Runnable {

    private final QrCodeReadFlow flow;
    private final MenuPage       page;

    public QrReadTask( QrCodeReadFlow flow, MenuPage page ) {
        this.flow = flow;
        this.page = page;
    }

    @Override
    public final void run() {
        QrCodeReadFlow.read( this.flow, this.page );
    }
}
