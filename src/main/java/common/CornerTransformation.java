package common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import o.FaceParcel;

/**
 * Rounds the corners of a loaded image on one side (the payment details pages round the top
 * corners of the payment's picture).
 */
public final class CornerTransformation implements FaceParcel {

    public enum Side { TOP }

    private final int radius;
    private final Side side;

    public CornerTransformation(int radius, Side side) {
        this.radius = radius;
        this.side = side;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float width = source.getWidth();
        float height = source.getHeight();
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // the bottom side keeps square corners
        canvas.drawRect(new RectF(0, height / 2, width, height), paint);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "CornerTransformation(" + radius + ", " + side + ")";
    }
}
