/*
 * Draws a wrapped drawable rotated about the centre of its bounds and animates it. Each draw
 * schedules run about 20 ms later, and run advances the angle and invalidates, which leads to the
 * next draw. The scheduled flag stops draw from queuing a second callback while one is pending.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class AutoRotateDrawable extends ExpiredCodeException implements Runnable {
    private int period;
    float rotation;
    private boolean clockwise;
    private boolean scheduled;

    public AutoRotateDrawable(Drawable drawable, int i) {
        this(drawable, i, (byte) 0);
    }

    private AutoRotateDrawable(Drawable drawable, int i, byte b) {
        super(drawable);
        this.rotation = 0.0f;
        this.scheduled = false;
        this.period = i;
        this.clockwise = true;
    }

    public final void draw(Canvas canvas) {
        int save = canvas.save();
        Rect bounds = getBounds();
        int i = bounds.right - bounds.left;
        int i2 = bounds.bottom - bounds.top;
        // The pivot uses integer halves of the width and height. Counterclockwise mode mirrors the
        // angle as 360 minus rotation.
        canvas.rotate(this.clockwise ? this.rotation : 360.0f - this.rotation, bounds.left + i / 2, bounds.top + i2 / 2);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (!this.scheduled) {
            this.scheduled = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + 20);
        }
    }

    public final void run() {
        this.scheduled = false;
        // The step in degrees is truncated to an int. A period of 1000 gives 20/1000*360 = 7.2, so
        // 7 degrees per tick, and any period above 7200 gives a step of 0.
        this.rotation += (float) ((int) (20.0f / ((float) this.period) * 360.0f));
        invalidateSelf();
    }
}
