/*
 * Holds a callback and a bitmap until run, then passes both to QrCodeCallback.showBitmap, so
 * showing the image can be deferred as a Runnable.
 */
package common;

import android.graphics.Bitmap;

import fi.op.android.lompsa.page.qrcode.QrCodeCallback;

/**
 * Shows the loaded QR code image.
 */
public final class ShowBitmapTask implements Runnable {
    private final QrCodeCallback callback;
    private final Bitmap bitmap;

    public ShowBitmapTask(QrCodeCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        QrCodeCallback.showBitmap(callback, bitmap);
    }
}
