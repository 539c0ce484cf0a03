/*
 * Darkens or tints an image by painting one colour over a copy of it. The key includes the colour,
 * so results for different colours are cached apart.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import o.FaceParcel;

/**
 * Image transformation (o.FaceParcel) that lays the colour (with its alpha) over the picture.
 */
public final class ColorOverlayTransformation implements FaceParcel {
    private final int color;

    public ColorOverlayTransformation(int color) {
        this.color = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Canvas needs a mutable bitmap, so the copy is made mutable.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        // drawColor blends by the colour's alpha, so 0x80000000 half-darkens the image.
        new Canvas(result).drawColor(color);
        // The source is recycled only after its pixels are copied.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "overlay-" + Integer.toHexString(color);
    }
}
