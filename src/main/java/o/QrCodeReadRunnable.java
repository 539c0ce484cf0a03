/*
 * Runnable holding one flow instance; run passes it to the static QrCodeReadFlow$2.runPending.
 */
package o;

import fi.op.android.lompsa.page.qrcode.QrCodeReadFlow$2;

public final class QrCodeReadRunnable implements Runnable {
    private final QrCodeReadFlow$2 flow;

    public QrCodeReadRunnable(QrCodeReadFlow$2 flow) {
        this.flow = flow;
    }

    @Override
    public final void run() {
        QrCodeReadFlow$2.runPending(this.flow);
    }
}
