/*
 * Tracks vertical scroll direction and resets it to NONE after touch input ends. onScroll sets
 * currentDirection from the old and new positions. handleTouch schedules the reset Runnable five
 * seconds after an unhandled finger lift, or cancels it. The constructor creates the Handler, so
 * the calling thread needs a Looper.
 */
package o;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import fi.op.android.lompsa.widget.LompsaScrollView;

public final class ScrollDirectionTracker {
    private GestureDetector gestureDetector;
    private Handler handler;
    final LompsaScrollView.ScrollListener listener;
    private int lastPosition = 0;
    ScrollTracking.Direction currentDirection = ScrollTracking.Direction.NONE;
    private Runnable resetRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            if (ScrollDirectionTracker.this.listener != null) {
                ScrollDirectionTracker.this.currentDirection = ScrollTracking.Direction.NONE;
            }
        }
    };

    public ScrollDirectionTracker(LompsaScrollView.ScrollListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(new FlingListener((byte) 0));
        this.handler = new Handler();
    }

    public final void onScroll(int oldScrollY, int newScrollY, int maxScrollY) {
        // A repeated position is ignored, and lastPosition is updated even when there is no
        // listener.
        if (newScrollY == this.lastPosition) {
            return;
        }
        this.lastPosition = newScrollY;
        if (this.listener == null) {
            return;
        }
        ScrollTracking.Direction direction = newScrollY < oldScrollY ? ScrollTracking.Direction.DOWN : ScrollTracking.Direction.UP;
        // Example: onScroll(100, 80, 500) sets DOWN, and onScroll(500, 520, 500) sets NONE because
        // the old position reached the maximum. An old position of 0 changes nothing.
        if (oldScrollY != 0) {
            if (oldScrollY >= maxScrollY && maxScrollY >= 0) {
                this.currentDirection = ScrollTracking.Direction.NONE;
                return;
            }
            if (!direction.equals(this.currentDirection)) {
                this.currentDirection = direction;
            }
        }
    }

    public final void handleTouch(MotionEvent event) {
        // Action 1 is ACTION_UP. An up event the detector leaves unhandled starts the reset, while
        // any other event, or a fling the detector reports as handled, cancels it.
        if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == 1) {
            this.handler.postDelayed(this.resetRunnable, 5000L);
        } else {
            this.handler.removeCallbacks(this.resetRunnable);
        }
    }

    final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        private FlingListener() {
        }

        FlingListener(byte b) {
            this();
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return velocityY > 1500.0f && ScrollDirectionTracker.this.listener != null;
        }
    }
}
