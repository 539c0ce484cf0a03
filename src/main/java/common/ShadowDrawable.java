package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The flat oval shadow under a balance graph label or the loading spinner: radius (px) and scale
 * set its size, spread widens it, left/top place it inside its view.
 */
public class ShadowDrawable extends Drawable {
    public float left;
    public float top;
    public float scale = 1f;
    public float radius;
    public float spread;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowDrawable(Context context) {
        radius = DisplayUtils.dpToPx(20f);
        paint.setColor(0xFF000000);
        paint.setAlpha(60);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) ((radius + spread) * 2 * scale);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (radius / 2 * scale);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(new RectF(left, top, left + getIntrinsicWidth(), top + getIntrinsicHeight()), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
