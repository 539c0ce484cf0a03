/*
 * Holds drawing state for a gradient: a path, several paints, and three colors derived from one
 * base color. setColors passes the base color to ColorTools.withAlpha with 68, 20 and 0 and gives
 * colorPaint the first result. The constructor calls setColors with a default color first.
 */
package o;

import android.graphics.Paint;
import android.graphics.Path;

import common.ColorTools;

public final class GradientState {
    public static final float[] DEFAULT_POSITIONS = {0.0f, 0.5f, 1.0f};
    /**
     * These static arrays are shared by every instance, so a change made through one instance is
     * seen by all of them.
     */
    public static final float[] TEMP_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] TEMP_COLORS = new int[4];
    public static final int[] DEFAULT_COLORS = new int[3];
    public final Paint fillPaint;
    public int colorTop;
    public int colorMiddle;
    public int colorBottom;
    public final Path path = new Path();
    public Paint paint = new Paint();
    public final Paint colorPaint = new Paint();
    public final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);

    public GradientState() {
        setColors(-16777216);
        this.paint.setColor(0);
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        // The copy is taken after FILL is set, so fillPaint starts out with dithering and the FILL
        // style.
        this.fillPaint = new Paint(this.bitmapPaint);
    }

    public final void setColors(int i) {
        this.colorTop = ColorTools.withAlpha(i, 68);
        this.colorMiddle = ColorTools.withAlpha(i, 20);
        this.colorBottom = ColorTools.withAlpha(i, 0);
        this.colorPaint.setColor(this.colorTop);
    }
}
