/*
 * Runnable that holds a QR code page and a bitmap and, when run, passes both to the page's static
 * read method on the thread that runs it.
 */
package o;

import android.graphics.Bitmap;

import fi.op.android.lompsa.page.qrcode.QrCodeShowFlow$4;

public final class QrCodeRunnable implements Runnable {
    private final QrCodeShowFlow$4 page;
    private final Bitmap bitmap;

    public QrCodeRunnable(QrCodeShowFlow$4 qrCodeShowFlow$4, Bitmap bitmap) {
        this.page = qrCodeShowFlow$4;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QrCodeShowFlow$4.read(this.page, this.bitmap);
    }
}
