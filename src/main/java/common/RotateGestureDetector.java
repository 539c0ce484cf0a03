/*
 * Turns the angle of the line from pointer 0 to pointer 1 into per-event rotation deltas for a
 * listener. lastAngle holds the previous angle, or NaN when no pair is tracked. The first
 * two-pointer event only records it, and later moves report the change.
 */
package common;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Tracks a two-finger twist: getRotationDegreesDelta is the change, in degrees, of the line between the first two
 * pointers since the previous event; onRotateEnd follows when a pointer of the pair lifts.
 */
public final class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    private final OnRotateGestureListener listener;
    private float lastAngle = Float.NaN;
    private float delta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public float getRotationDegreesDelta() {
        return delta;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Any lifted pointer ends the gesture. onRotateEnd fires only if an angle was recorded,
        // and NaN makes the next pair start fresh.
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (!Float.isNaN(lastAngle)) {
                lastAngle = Float.NaN;
                listener.onRotateEnd(this);
            }
            return true;
        }
        if (event.getPointerCount() < 2) {
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (action == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
            // Computed as previous minus current, so its sign is opposite to atan2's direction.
            // Folding into -180..180 handles the seam, e.g. 170 to -170 gives 340, folded to -20.
            delta = lastAngle - angle;
            if (delta > 180f) {
                delta -= 360f;
            } else if (delta < -180f) {
                delta += 360f;
            }
            listener.onRotate(this);
        }
        lastAngle = angle;
        return true;
    }
}
