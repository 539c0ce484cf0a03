/*
 * Stretches a whole bitmap over the full canvas, scaling it to the canvas width and height; a null
 * source rectangle means the entire bitmap is used.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import fi.op.android.lompsa.util.qrcode.GraphicOverlay;

public final class BitmapGraphic extends GraphicOverlay.Graphic {
    private final Bitmap bitmap;

    public BitmapGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    }
}
