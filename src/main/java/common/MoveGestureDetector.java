/*
 * Each event's focus is the mean of its pointers, and a move reports the change from the previous
 * event's focus.
 */
package common;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Tracks a drag: focusDelta is how far the focus point (the mean of the pointers) moved since the previous event.
 */
public final class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);
    }

    public final PointF focusDelta = new PointF();
    private final OnMoveGestureListener listener;
    private PointF lastFocus;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting pointer is still in the event, so it is left out; the
        // focus then stays on the remaining fingers and the next delta does not jump.
        PointF focus = focusOf(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        // The first event of a gesture only records its focus, because a delta needs a previous
        // focus.
        if (action == MotionEvent.ACTION_MOVE && lastFocus != null) {
            focusDelta.set(focus.x - lastFocus.x, focus.y - lastFocus.y);
            listener.onMove(this);
        }
        // Ending or cancelling a gesture forgets the focus, so the next gesture starts without a
        // stale delta.
        lastFocus = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? null : focus;
        return true;
    }

    private static PointF focusOf(MotionEvent event, int skipIndex) {
        float x = 0f;
        float y = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipIndex) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        // For example, pointers at (0,0) and (10,20) give the focus (5,10); the max keeps the
        // count from being zero.
        return new PointF(x / Math.max(count, 1), y / Math.max(count, 1));
    }
}
