package o;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects a two-finger rotation and reports it to the callback. A gesture starts only once it no
 * longer looks sloppy.
 */
public final class RotateGestureDetector extends CancelSchedulesAction {
    private final Callback mListener;
    // True while the two-finger gesture is still too sloppy to be treated as a rotation.
    private boolean mIsPending;

    public interface Callback {
        void onRotateEnd(RotateGestureDetector detector);

        boolean onRotate(RotateGestureDetector detector);
    }

    public RotateGestureDetector(Context context, Callback callback) {
        super(context);
        this.mListener = callback;
    }

    @Override // o.CancelSchedulesAction
    protected final void handleStartProgressEvent(int action, MotionEvent motionEvent) {
        // Action 2 is ACTION_MOVE and 5 is ACTION_POINTER_DOWN. Every other action is ignored
        // before a gesture starts.
        if (action != 2) {
            if (action == 5) {
                super.resetState();
                this.mIsPending = false;
                // A copy of the event is kept so that later moves have a previous state to compare
                // against.
                this.mPrevEvent = MotionEvent.obtain(motionEvent);
                this.mTimeDelta = 0L;
                updateStateByEvent(motionEvent);
                this.mIsPending = isSloppyGesture(motionEvent);
                if (!this.mIsPending) {
                    this.mGestureInProgress = true;
                    return;
                }
                return;
            }
            return;
        }
        // A pending gesture is checked again on each move and starts as soon as it stops being
        // sloppy.
        if (this.mIsPending) {
            this.mIsPending = isSloppyGesture(motionEvent);
            if (!this.mIsPending) {
                this.mGestureInProgress = true;
            }
        }
    }

    @Override // o.CancelSchedulesAction
    protected final void handleInProgressEvent(int action, MotionEvent motionEvent) {
        // Action 3 is ACTION_CANCEL and 6 is ACTION_POINTER_UP. Both reset the state, but
        // onRotateEnd fires only when the gesture was not pending.
        if (action != 2) {
            if (action == 3) {
                if (!this.mIsPending) {
                    this.mListener.onRotateEnd(this);
                }
                super.resetState();
                this.mIsPending = false;
                return;
            } else if (action == 6) {
                updateStateByEvent(motionEvent);
                if (!this.mIsPending) {
                    this.mListener.onRotateEnd(this);
                }
                super.resetState();
                this.mIsPending = false;
                return;
            } else {
                return;
            }
        }
        updateStateByEvent(motionEvent);
        // Only report the move once the pressure ratio is high enough.
        if (this.mCurrPressure / this.mPrevPressure > 0.67f) {
            // The previous event is replaced only after a move the listener accepts, so other moves
            // are measured against the last accepted one.
            if (this.mListener.onRotate(this)) {
                MotionEvent previousEvent = this.mPrevEvent;
                previousEvent.recycle();
                this.mPrevEvent = MotionEvent.obtain(motionEvent);
            }
        }
    }

    @Override // o.CancelSchedulesAction
    protected final void resetState() {
        super.resetState();
        this.mIsPending = false;
    }

    // Rotation between the previous and the current finger vector, in degrees.
    public final float getAngle() {
        // Example: a previous vector along +x (0°) and a current one along +y (90°) give -90. The
        // result is not wrapped and can fall anywhere in (-360, 360).
        return (float) ((Math.atan2(this.mPrevFingerDiffY, this.mPrevFingerDiffX) - Math.atan2(this.mCurrFingerDiffY, this.mCurrFingerDiffX)) * 180.0d / 3.141592653589793d);
    }
}
