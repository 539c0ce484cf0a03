package common;

import android.graphics.Bitmap;

import fi.op.android.lompsa.page.qrcode.QrCodeCallback;

/**
 * Hands the loaded QR code image on to be shown (posted to the UI thread).
 */
public final class SuccessTask implements Runnable {
    private final QrCodeCallback callback;
    private final Bitmap bitmap;

    public SuccessTask(QrCodeCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        QrCodeCallback.postShowBitmap(callback, bitmap);
    }
}
