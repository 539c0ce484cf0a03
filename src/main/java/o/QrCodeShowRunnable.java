/*
 * A Runnable that, when run, passes its stored QrCodeShowFlow$4 to that class's static
 * runDeferred.
 */
package o;

import fi.op.android.lompsa.page.qrcode.QrCodeShowFlow$4;

public final class QrCodeShowRunnable implements Runnable {
    private final QrCodeShowFlow$4 flow;

    public QrCodeShowRunnable(QrCodeShowFlow$4 flow) {
        this.flow = flow;
    }

    @Override
    public final void run() {
        QrCodeShowFlow$4.runDeferred(this.flow);
    }
}
