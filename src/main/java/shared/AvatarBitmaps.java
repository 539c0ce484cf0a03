package shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a member's avatar when there is no picture: a circle in the member's colour with a ring,
 * the initials in the middle and, for a member who has not paid, a translucent white veil.
 */
public final class AvatarBitmaps {
    private AvatarBitmaps() {
    }

    public static Bitmap create(Context context, int size, float strokeWidth, int strokeColor, int fillColor,
                                int insetX, int insetY, String initials, boolean veiled) {
        int side = Math.max(1, size);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float cx = side / 2f;
        float cy = side / 2f;
        float radius = side / 2f - Math.max(insetX, insetY) - strokeWidth / 2f;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(fillColor);
        canvas.drawCircle(cx, cy, radius, fill);
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(strokeWidth);
        ring.setColor(strokeColor);
        canvas.drawCircle(cx, cy, radius, ring);
        if (initials != null && initials.length() > 0) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(side * 0.4f);
            canvas.drawText(initials, cx, cy - (text.descent() + text.ascent()) / 2f, text);
        }
        if (veiled) {
            Paint veil = new Paint(Paint.ANTI_ALIAS_FLAG);
            veil.setColor(Color.argb(102, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius + strokeWidth / 2f, veil);
        }
        return bitmap;
    }
}
