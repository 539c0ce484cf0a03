/*
 * Tracks movement of the centroid of all pointers between a stored previous event and the current
 * event. Each update sets delta and adds it into totalDelta. The base class routes events to the
 * start and in-progress handlers. The stored previous event is replaced only when the pressure
 * check and the filter both pass, so deltas are measured from that stored event.
 */
package o;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public final class MoveGestureDetector extends AnalyticsDatabase {
    /**
     * Shared zero vector used as the delta when the pointer count changes.
     */
    private static final PointF ZERO = new PointF();

    private PointF currentCentroid;
    private final Filter filter;
    private PointF previousCentroid;
    private PointF totalDelta;
    public PointF delta;

    public static class NoOpFilter implements Filter {
        @Override
        public boolean accept(MoveGestureDetector event) {
            // Never accepts, so with this filter the previous event stays the one stored at the
            // down event.
            return false;
        }
    }

    public MoveGestureDetector(Context context, Filter filter) {
        super(context);
        this.totalDelta = new PointF();
        this.delta = new PointF();
        this.filter = filter;
    }

    @Override
    protected final void handleStartProgressEvent(int action, MotionEvent event) {
        // ACTION_DOWN starts tracking, ACTION_MOVE marks the gesture as in progress
        if (action != 0) {
            if (action == 2) {
                this.gestureInProgress = true;
            }
            return;
        }

        resetState();
        // A copy is stored because the event passed in belongs to the caller. The copy is recycled
        // when it is replaced.
        this.previousEvent = MotionEvent.obtain(event);
        this.timeDelta = 0L;
        updateStateByEvent(event);
    }

    @Override
    protected final void handleInProgressEvent(int action, MotionEvent event) {
        // Up (1) and cancel (3) both fall through to resetState; any other action apart from move
        // is ignored.
        if (action != 1) {
            if (action == 2) {
                updateStateByEvent(event);

                // The previous event is replaced only when the listener consumed the move
                if (currentPressure / previousPressure > 0.67f) {
                    if (filter.accept(this)) {
                        previousEvent.recycle();
                        previousEvent = MotionEvent.obtain(event);
                    }
                }
                return;
            }

            if (action != 3) {
                return;
            }
        }

        resetState();
    }

    @Override
    protected final void updateStateByEvent(MotionEvent current) {
        super.updateStateByEvent(current);

        MotionEvent previous = this.previousEvent;
        this.currentCentroid = centroid(current);
        this.previousCentroid = centroid(previous);

        // A changed pointer count makes the centroids incomparable, so no movement is reported
        delta = previous.getPointerCount() != current.getPointerCount()
                ? ZERO
                : new PointF(currentCentroid.x - previousCentroid.x, currentCentroid.y - previousCentroid.y);

        // Accumulates every update's delta, including zero deltas from pointer-count changes.
        totalDelta.x += delta.x;
        totalDelta.y += delta.y;
    }

    private static PointF centroid(MotionEvent event) {
        int count = event.getPointerCount();
        float sumX = 0.0F;
        float sumY = 0.0F;

        for (int i = 0; i < count; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }

        // Mean pointer position. For example, pointers at (0,0) and (10,20) give (5,10).
        return new PointF(sumX / count, sumY / count);
    }

    public interface Filter {
        boolean accept(MoveGestureDetector event);
    }
}
