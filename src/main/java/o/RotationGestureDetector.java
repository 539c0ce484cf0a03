package o;

import android.view.MotionEvent;

/**
 * Tracks two pointers and computes the center point between them and the
 * change of the angle they form from one event to the next.
 */
public final class RotationGestureDetector {

    public interface Listener {
        void onStart();

        /**
         * Receives the detector with its current rotation state.
         */
        boolean onRotate(RotationGestureDetector rotationGestureDetector);

    }

    public float centerX;
    public float centerY;

    /** eventTime of the current event being processed */
    long eventTime;

    /** eventTime of the previous event */
    long previousEventTime;

    /** Negated angle between the touch points in the previous event. Used to calculate the change
     * of angles between the previous and the current events. */
    double previousAngle;

    /** Change of angle between the pointer points for the current event. */
    double rotation;


    Listener listener;
    /** IDs of the two pointers being tracked. */
    int[] pointerIds = new int[2];

    boolean pending;

    public RotationGestureDetector(Listener listener) {
        this.listener = listener;
    }


    /**
     * Update the {@link RotationGestureDetector} with a new motion event.
     */
    final void update(MotionEvent ev) {
        // Shift the time before reading the new one, so previousEventTime holds the last event's
        // time.
        previousEventTime = eventTime;
        eventTime = ev.getEventTime();

        // Both tracked pointer ids must be present in ev, otherwise no valid index is found for
        // getX and getY.
        int index1 = ev.findPointerIndex(pointerIds[0]);
        int index2 = ev.findPointerIndex(pointerIds[1]);

        final float x1 = ev.getX(index1);
        final float y1 = ev.getY(index1);
        final float x2 = ev.getX(index2);
        final float y2 = ev.getY(index2);

        centerX = (float) ((x1 + x2) * 0.5);
        centerY = (float) ((y1 + y2) * 0.5);

        final double currentAngle = -Math.atan2(y2 - y1, x2 - x1);

        // A NaN previousAngle marks the first event of a gesture, and rotation is then 0.
        if (Double.isNaN(previousAngle)) {
            rotation = 0.0;
        } else {
            rotation = previousAngle - currentAngle;
        }
        previousAngle = currentAngle;

        /** Fold the change of angle back by PI when it leaves [-PI, PI]. */
        if (rotation > Math.PI) {
            rotation -= Math.PI;
        } else if (rotation < -Math.PI) {
            rotation += Math.PI;
        }

        /** Fold it again so that it stays within [-PI/2, PI/2]. */
        if (rotation > Math.PI * 0.5) {
            // Example: previous 3.0 and current -3.0 give 6.0, then 2.858 after the first fold,
            // then -0.283 here. The swing across the ±PI seam becomes a small change. Folding by
            // PI makes a change near PI read near 0, as if the two pointers had swapped.
            rotation -= Math.PI;
        } else if (rotation < -Math.PI * 0.5) {
            rotation += Math.PI;
        }
    }
}
