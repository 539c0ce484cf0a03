/*
 * Makes a grayscale copy of a bitmap by drawing it through a zero-saturation color matrix onto a
 * new ARGB_8888 bitmap of the same size; key() returns a fixed string naming this transformation.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class GrayscaleTransformation implements FaceParcel {
    @Override
    public Bitmap transform(Bitmap source){
        Bitmap bm = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(source, 0, 0, paint);
        // The source is recycled here, so callers must not use the bitmap they passed in after
        // this returns.
        source.recycle();
        return bm;
    }
    @Override public String key() { return "GrayscaleTransformation()"; }
}
