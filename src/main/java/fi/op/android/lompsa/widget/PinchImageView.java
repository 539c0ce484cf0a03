/*
 * An image view zoomed by a two-finger pinch: each scale step from the detector is folded into
 * scale, kept between 1x and 4x, and applied around the fingers' focus point.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can zoom with two fingers (1x to 4x, around the pinch point).
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Each step multiplies the running scale, then clamps: 3.5 × 1.5 = 5.25 becomes 4,
                // and 1.2 × 0.5 = 0.6 becomes 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                // The pivot moves to the current focus on every step, so the zoom centres where
                // the fingers are.
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Multi-finger and mid-gesture events stop here, so the superclass never sees them; single
        // touches fall through.
        if (event.getPointerCount() > 1 || detector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
