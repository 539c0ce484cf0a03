/*
 * Centre-crops the source to a square, then paints it through a shader as a circle on a new
 * bitmap.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Image transformation (o.FaceParcel) that crops the picture to a circle: the profile picture.
 */
public final class CircleTransform implements FaceParcel {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: 400x300 gives size 300, crop at x 50, y 0.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        // Centre and radius are both size/2, so the circle touches all four edges.
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        // createBitmap can hand back the source itself; only a separate crop is recycled.
        if (squared != source) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "circle";
    }
}
