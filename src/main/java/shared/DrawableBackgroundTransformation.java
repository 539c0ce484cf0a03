package shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import o.FaceParcel;

/**
 * Puts a loaded image on a drawable background: the drawable fills the bitmap's size, less the
 * horizontal and vertical insets, and the image is drawn only where the drawable is (an oval
 * background gives a round picture).
 */
public final class DrawableBackgroundTransformation implements FaceParcel {
    private final Context context;
    private final int insetX;
    private final int insetY;
    private final Drawable background;

    public DrawableBackgroundTransformation(Context context, int insetX, int insetY, Drawable background) {
        this.context = context;
        this.insetX = insetX;
        this.insetY = insetY;
        this.background = background;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        background.setBounds(insetX, insetY, source.getWidth() - insetX, source.getHeight() - insetY);
        background.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public String key() {
        return "DrawableBackgroundTransformation(" + insetX + "," + insetY + "," + background + ")";
    }
}
