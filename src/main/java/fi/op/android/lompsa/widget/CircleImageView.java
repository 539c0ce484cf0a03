/*
 * Image view that can draw a pie-shaped wedge over its image, starting at 12 o'clock and growing
 * clockwise over a fixed interval.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

public class CircleImageView extends LompsaImageView {

    /**
     * Duration in milliseconds of the phase in which the wedge grows.
     */
    private final double animationInterval = 1200.0;

    private double progress = 0.0;
    /**
     * Share of the full circle at which the wedge ends; 1.0 gives a full circle.
     */
    private double fraction;
    private double offset = 0;
    private Paint paint = new Paint();

    private RectF oval = new RectF();
    private Path path = new Path();
    /**
     * Set when the view is created; the growth is timed from this moment, not from when progress
     * becomes positive.
     */
    private long startTime = SystemClock.uptimeMillis();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Draw the image to the canvas
        super.onDraw(canvas);
        if (progress > 0.0) {
            long t = SystemClock.uptimeMillis() - startTime;

            // Arc grows during the first animation interval, then stays at the full fraction
            float sweepLength = (float) (360.0 * fraction / animationInterval * (t % animationInterval));

            if (t <= animationInterval) {
                canvas.drawArc(oval, -90, sweepLength, true, paint);
                // Keeps requesting redraws until the interval has passed; after that the wedge is
                // drawn at full size and no more invalidations are posted.
                postInvalidate();
            } else {
                canvas.drawArc(oval, -90, (float) fraction * 360.0f, true, paint);
            }
        }
    }

}
