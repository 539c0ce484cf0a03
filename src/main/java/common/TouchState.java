package common;

import android.view.GestureDetector;
import android.view.MotionEvent;

import fi.op.android.lompsa.page.Page;

/**
 * Drag state of a page (PageFrameLayout). While dragging, the page follows the finger vertically;
 * on release it settles, and a downward fling takes the page's back action.
 */
public final class TouchState {
    // Minimum downward fling speed, px/s, taken as a back gesture
    private static final float FLING_VELOCITY = 2000f;

    public Page page;
    public boolean pendingDrag = false;
    public boolean dragging = false;
    public boolean longPressed = false;
    public boolean ignoreFling = false;
    public boolean consumed = false;
    public boolean scrollEnabled = true;
    public int downY;
    public int lastTop;
    public int lastOldTop;
    public GestureDetector scrollDetector;
    public GestureDetector tapDetector;

    public TouchState(Page page) {
        this.page = page;
        scrollDetector = new GestureDetector(page.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragging) {
                    return false;
                }
                // The page never scrolls past its resting position at 0.
                TouchState.this.page.scrollTo(0, Math.min(TouchState.this.page.getScrollY() + (int) distanceY, 0));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (ignoreFling || !dragging || velocityY < FLING_VELOCITY) {
                    return false;
                }
                consumed = true;
                TouchState.this.page.handleBack();
                return true;
            }
        });
        tapDetector = new GestureDetector(page.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                longPressed = true;
            }
        });
    }

    /**
     * Feeds the event to the drag; returns true as the page keeps the gesture.
     */
    public boolean handleTouch(MotionEvent event) {
        if (page == null) {
            return false;
        }
        scrollDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging && !consumed) {
                page.settle();
            }
            dragging = false;
            pendingDrag = false;
            consumed = false;
        }
        return true;
    }
}
