/*
 * Turns a loaded image into a round badge. It takes the largest centred square, fills a circle of
 * that size with the colour, and then draws the image in a smaller circle on top. The colour shows
 * only as the outer ring. The source is recycled once it has been drawn, and the key varies by
 * colour.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import o.FaceParcel;

/**
 * Crops a loaded image to a circle inside a ring of the given colour (the main view header's
 * profile image).
 */
public final class ColorTransformation implements FaceParcel {

    private final int color;

    public ColorTransformation(int color) {
        this.color = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // For a 300x200 source, size is 200 and radius is 100.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        // The ring is a twenty-fourth of the size but at least one pixel, so 200 gives about 8.3.
        float ring = Math.max(1f, size / 24f);

        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        // The full circle in the colour is drawn first. The image circle then covers all but the
        // ring.
        canvas.drawCircle(radius, radius, radius, fill);

        Paint image = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix shift = new android.graphics.Matrix();
        // The shift centres the crop. For 300x200 it moves the image 50 pixels left and 0 up.
        shift.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(shift);
        image.setShader(shader);
        canvas.drawCircle(radius, radius, radius - ring, image);

        if (result != source) {
            // The shader reads the source while drawing, so it must be recycled only after the
            // last drawCircle.
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "ColorTransformation(" + color + ")";
    }
}
