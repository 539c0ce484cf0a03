/*
 * A Drawable that paints one string centred in its bounds with a single anti-aliased paint. Alpha
 * and colour filters are applied to that paint, so fading or tinting the key changes the text
 * itself.
 */
package common;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A keypad key drawn as text in one colour (the amount page's enter key types the decimal comma).
 */
public final class EnterButtonIcon extends Drawable {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EnterButtonIcon(Resources resources, String text, int color) {
        this.text = text;
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 32 scaled pixels, so it follows the user's font scale: at a scaledDensity of
        // 3 the text is 96px.
        paint.setTextSize(32 * resources.getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically. For example, ascent -30 and descent 8 put the baseline 11px below the
        // centre.
        float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), y, paint);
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
        // Translucent, because only the text's pixels are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
