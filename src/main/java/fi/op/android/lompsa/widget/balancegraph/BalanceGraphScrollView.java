/*
 * Hosts the balance graph in a horizontal scroller that snaps to item areas after a drag or fling
 * and supports left and right peek modes. Item positions come from BalanceGraphState.getItemAreas;
 * a snap target is the scroll X that puts an area's centre at the screen centre. The touch
 * handlers track whether a finger is down and report drag start and end. On release, an 80 ms
 * timer posts a snap animation to the UI thread. Flings are handled by GestureListener, which
 * predicts the fling's end with a Scroller and snaps to the nearest area. Every scroll change is
 * passed to the scroll listeners and stored in BalanceGraphState.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import common.BalanceGraphState;
import o.ScreenSize;

public class BalanceGraphScrollView extends HorizontalScrollView {
    /**
     * Used only to compute where a fling would end, never to drive scrolling directly.
     */
    Scroller scroller;
    /**
     * Also read by the timer's posted Runnable, so a snap is skipped if a new touch began during
     * the delay.
     */
    boolean touching;
    private boolean ignoreNextIntercept;
    private PeekView rightPeekView;
    private PeekModeListener peekModeListener;
    private boolean peekingDisabled;
    private Animation scrollAnimation;
    private BalanceGraphScrollViewEventListener eventListener;
    private boolean disabled;
    private PeekMode peekMode;
    private Timer snapTimer;
    private TimerTask snapTask;
    List<ScrollListener> scrollListeners;
    private GestureDetector gestureDetector;

    public BalanceGraphScrollView(Context context) {
        super(context);
        this.scroller = new Scroller(this.getContext());
        this.touching = false;
        this.ignoreNextIntercept = false;
        // Peeking starts disabled until setPeekingDisabled(false) is called.
        this.peekingDisabled = true;
        this.disabled = false;
        this.peekMode = PeekMode.NONE;
        this.scrollListeners = new ArrayList<>();
        this.gestureDetector = new GestureDetector(new GestureListener());
        this.setup();
    }

    public BalanceGraphScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(this.getContext());
        this.touching = false;
        this.ignoreNextIntercept = false;
        this.peekingDisabled = true;
        this.disabled = false;
        this.peekMode = PeekMode.NONE;
        this.scrollListeners = new ArrayList<>();
        this.gestureDetector = new GestureDetector(new GestureListener());
        this.setup();
    }

    public BalanceGraphScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scroller = new Scroller(this.getContext());
        this.touching = false;
        this.ignoreNextIntercept = false;
        this.peekingDisabled = true;
        this.disabled = false;
        this.peekMode = PeekMode.NONE;
        this.scrollListeners = new ArrayList<>();
        this.gestureDetector = new GestureDetector(new GestureListener());
        this.setup();
    }

    /**
     * Removes focus, scrollbars, fading edges and overscroll effects so only the graph content is
     * visible.
     */
    public void setup() {
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalFadingEdgeEnabled(false);
        this.setHorizontalFadingEdgeEnabled(false);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending snap so its timer does not post work for a detached view.
        if (snapTimer != null) {
            snapTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setBalanceGraphScrollViewEventListener(BalanceGraphScrollViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Iterator<ScrollListener> iterator = this.scrollListeners.iterator();

        while(iterator.hasNext()) {
            ScrollListener listener = iterator.next();
            listener.onScroll(l);
        }

        BalanceGraphState.setScrollPosition(l);
        getEdgeCenterX(false);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.disabled) {
            return false;
        } else if (ev.getActionIndex() > 0 || ev.getActionIndex() == -1) {
            return true;
        } else {
            int actionCode = ev.getAction();
            // A one-shot flag set by setWillIgnoreNextInterceptEvent. It consumes exactly one
            // event, reports the drag as ended and clears itself.
            if (this.ignoreNextIntercept) {
                this.ignoreNextIntercept = false;
                if (this.eventListener != null) {
                    this.eventListener.onDragEnded();
                }

                return true;
            } else {
                // The masked action codes are ACTION_DOWN (0) and ACTION_UP (1).
                switch(actionCode & 255) {
                    case 0:
                        // A new touch cancels any pending snap and drops the running scroll
                        // animation, so the finger takes control immediately.
                        if (snapTimer != null) {
                            snapTimer.cancel();
                        }
                        if (scrollAnimation != null) {
                            this.scrollAnimation = null;
                            this.setAnimation(null);
                        }

                        this.touching = true;
                        if (eventListener != null)
                            this.eventListener.onDragStarted();
                        break;
                    case 1:
                        this.touching = false;
                        if (eventListener != null)
                            this.eventListener.onDragEnded();
                }

                // Exceptions from the superclass are swallowed and treated as an intercepted
                // event.
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (Exception e) {
                    return true;
                }
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.disabled) {
            return false;
        } else if (ev.getActionIndex() > 0 || ev.getActionIndex() == -1) {
            return true;
        } else {
            int action = ev.getAction();
            // If the detector consumed an up event, for example as a fling that already started
            // its own snap animation, the drag ends here without the release logic or the
            // superclass.
            if (this.gestureDetector.onTouchEvent(ev)) {
                switch(action & 255) {
                    case 1:
                        if (eventListener != null)
                            this.eventListener.onDragEnded();
                        return true;
                    default:
                }
            }

            // Masked codes 1 and 3 are ACTION_UP and ACTION_CANCEL.
            switch(action & 255) {
                case 1:
                case 3:
                    this.touching = false;
                    if (eventListener != null)
                        this.eventListener.onDragEnded();
                    int scrollX = this.getScrollX();
                    int firstEdgeX = getEdgeCenterX(true);
                    int lastEdgeX = getEdgeCenterX(false);

                    if (!BalanceGraphState.isSnapEnabled()) {
                        // With snapping off, the release is consumed early, skipping the peek
                        // reset and the superclass. This happens when peeking is enabled, the
                        // scroll passes the last item centre by more than twice peekThreshold and
                        // right peek is not already active. It also happens when right peek is
                        // active and the scroll lies within peekThreshold to the left of the
                        // right-peek position, which is the content width minus the peek view
                        // width.
                        if (!this.peekingDisabled && scrollX > lastEdgeX + BalanceGraphState.peekThreshold * 2 && this.peekMode != PeekMode.RIGHT || this.peekMode == PeekMode.RIGHT && scrollX < this.getChildAt(0).getWidth() - this.rightPeekView.getPeekView().getWidth() && scrollX > this.getChildAt(0).getWidth() - this.rightPeekView.getPeekView().getWidth() - BalanceGraphState.peekThreshold) {
                            return true;
                        }
                        // Having scrolled away from the peek position leaves peek mode and
                        // notifies the listener.
                        if (this.peekMode == PeekMode.LEFT && scrollX > 0 || this.peekMode == PeekMode.RIGHT && scrollX < this.getChildAt(0).getWidth() - this.rightPeekView.getPeekView().getWidth()) {
                            this.peekMode = PeekMode.NONE;
                            if (this.peekModeListener != null)
                                this.peekModeListener.onPeekModeChanged(this.peekMode);
                        }
                    }
                    // touching was just cleared, so this only needs item areas to exist and no
                    // peek mode to be active.
                    if (!this.touching && BalanceGraphState.getItemAreas() != null && this.peekMode == PeekMode.NONE) {
                        if (snapTimer != null) {
                            snapTimer.cancel();
                        }

                        // The timer is captured so the task can cancel its own timer thread after
                        // its single run.
                        final Timer timer = new Timer();
                        snapTimer = timer;
                        snapTask = new TimerTask() {
                            @Override
                            public final void run() {
                                timer.cancel();
                                // TimerTask runs on the timer thread, so the scroll animation is
                                // posted to the view's UI thread.
                                BalanceGraphScrollView.this.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Snap and touch state are checked again at run time
                                        // because either can change during the 80 ms delay.
                                        if (BalanceGraphState.isSnapEnabled()) {
                                            if (!BalanceGraphScrollView.this.touching) {
                                                BalanceGraphScrollView.this.animateScrollBy(findNearestSnapX(BalanceGraphScrollView.this.getScrollX()));
                                            }
                                        }
                                    }
                                });
                            }
                        };
                        snapTimer.schedule(snapTask, 80L);
                    }
                    break;
            }

            // All other actions still reach HorizontalScrollView so ordinary dragging works.
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                return true;
            }
        }
    }

    /**
     * Takes an absolute target X, not an offset. Example: from 100 to target 40, delta is 60; at
     * interpolated time 0.5 it scrolls to 70, and at 1 to 40.
     */
    final void animateScrollBy(int targetX) {
        final int initialLeft = this.getScrollX();
        final int delta = this.getScrollX() - targetX;
        this.scrollAnimation = new Animation() {
            @Override
            protected final void applyTransformation(float interpolatedTime, Transformation t) {
                BalanceGraphScrollView.this.smoothScrollTo(initialLeft - (int) (delta * interpolatedTime), 0);
            }
        };
        int duration = 800;
        this.scrollAnimation.setDuration(duration);
        // A deceleration factor of 5 makes most of the 800 ms movement happen early, with a long
        // slow finish.
        this.scrollAnimation.setInterpolator(new DecelerateInterpolator(5.0f));
        this.startAnimation(this.scrollAnimation);
    }

    /**
     * SparseArray keeps keys in ascending order, so first and last are the lowest and highest
     * keys. Returns 0 when there are no areas.
     */
    private static int getEdgeCenterX(boolean first) {
        SparseArray<RectF> cans = BalanceGraphState.getItemAreas();
        if (cans != null && cans.size() > 0) {
            RectF rate = first ? cans.get(cans.keyAt(0)) : cans.get(cans.keyAt(cans.size() - 1));
            return (int) rate.centerX();
        }
        return 0;
    }

    /** Scrolls to the absolute position x in the snap animation. */
    public void scrollToPosition(int x) {
        animateScrollBy(x);
    }

    /** Scales the graph content about its left edge; 1 is its own size. */
    public void zoomTo(float scale) {
        View content = getChildAt(0);
        if (content != null) {
            content.setPivotX(0f);
            content.setScaleX(scale);
        }
    }

    /**
     * Affects only the next onInterceptTouchEvent call.
     */
    public void setWillIgnoreNextInterceptEvent() {
        this.ignoreNextIntercept = true;
    }

    public void setRightPeekView(PeekView peekView) {
        this.rightPeekView = peekView;
    }

    public void setPeekListener(PeekModeListener peekListener) {
        this.peekModeListener = peekListener;
    }

    /**
     * The right peek view is set invisible whichever value is passed.
     */
    public void setPeekingDisabled(boolean disabled) {
        this.peekingDisabled = disabled;
        if (this.rightPeekView != null)
            rightPeekView.getPeekView().setVisibility(View.INVISIBLE);
    }

    /**
     * Changes the mode without notifying the peek listener.
     */
    public void setPeekMode(PeekMode mode) {
        this.peekMode = mode;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Each candidate is the scroll X that centres an area on screen. Example: screen width 1080
     * and area centre 900 give 360; from originalX 400 the distance is 40. Returns 0 when there
     * are no areas.
     */
    static int findNearestSnapX(int originalX) {
        SparseArray<RectF> cans = BalanceGraphState.getItemAreas();
        Integer value = null;
        int nearestValue = 0;
        if (cans != null) {
            for (int i = 0; i < cans.size(); ++i) {
                RectF area = cans.get(cans.keyAt(i));
                int comparedValue = (int) (area.centerX() - ScreenSize.width() / 2.0f);

                int newValue = Math.abs(originalX - comparedValue);
                // If the comparison goes too far, return.
                if (value != null && value <= newValue)
                    break;
                value = newValue;
                nearestValue = comparedValue;
            }
        }
        return nearestValue;
    }

    /**
     * Keeps the scroll between the first and last area centres, using raw centre X values, and
     * does nothing when already inside that range.
     */
    static void snapToEdges(BalanceGraphScrollView scrollView) {
        int scrollX = scrollView.getScrollX();
        int leftEdgeX = getEdgeCenterX(true);
        int rightEdgeX = getEdgeCenterX(false);
        if (leftEdgeX > scrollX) {
            scrollView.smoothScrollTo(leftEdgeX, 0);
        } else if (rightEdgeX < scrollX) {
            scrollView.smoothScrollTo(rightEdgeX, 0);
        }

    }

    public interface ScrollListener {
        void onScroll(int scrollXChange);
    }

    public interface PeekModeListener {
        void onPeekModeChanged(PeekMode mode);
    }

    public enum PeekMode {
        LEFT, RIGHT, NONE;

        PeekMode() {
        }
    }

    public interface PeekView {
        View getPeekView();
    }

    /**
     * Only fling, single tap and double tap are customised; all other gestures use the default
     * behaviour.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int scrollX = BalanceGraphScrollView.this.getScrollX();
            if (BalanceGraphScrollView.this.peekMode == PeekMode.NONE && BalanceGraphState.isSnapEnabled()) {
                // An unbounded fling from the current position is used only to read its predicted
                // end point through getFinalX.
                scroller.fling(BalanceGraphScrollView. this.getScrollX(), BalanceGraphScrollView. this.getScrollY(), (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);

                scroller.computeScrollOffset();
                scroller.forceFinished(true);

                int originalX = BalanceGraphScrollView.this.getScrollX();
                int moveXDistance = scroller.getFinalX() - BalanceGraphScrollView.this.getScrollX();
                // The distance is applied in the opposite direction, because the velocity follows
                // the finger while scroll X grows as content moves left. Example: velocity -2000
                // gives a final X below the current one, so newX ends up larger.
                int newX = originalX - moveXDistance;
                // The predicted position is clamped at 0 before being snapped to the nearest area.
                newX = Math.max(0, newX);
                scroller.abortAnimation();

                newX = BalanceGraphScrollView.findNearestSnapX(newX);

                BalanceGraphScrollView.this.animateScrollBy(newX);
                return true;
            } else if (peekMode == PeekMode.LEFT && velocityX < -200 || peekMode == PeekMode.RIGHT && velocityX > 200) {
                BalanceGraphScrollView.this.peekMode = PeekMode.NONE;

                snapToEdges(BalanceGraphScrollView.this);

                if (BalanceGraphScrollView.this.peekModeListener != null)
                    BalanceGraphScrollView.this.peekModeListener.onPeekModeChanged(peekMode);
                return true;
            } else if ((peekMode == PeekMode.LEFT && velocityX > 0 && scrollX == 0) || (peekMode == PeekMode.RIGHT && velocityX < 0 && scrollX == BalanceGraphScrollView.this.getChildAt(0).getWidth() - rightPeekView.getPeekView().getWidth())) {
                // ignore fling
                return true;
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            // Taps and double taps are consumed while peeking.
            if (BalanceGraphScrollView.this.peekMode != PeekMode.NONE)
                return true;
            return super.onSingleTapUp(e);
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (BalanceGraphScrollView.this.peekMode != PeekMode.NONE)
                return true;
            return super.onDoubleTap(e);
        }
    }

    public interface BalanceGraphScrollViewEventListener {
        void onDragStarted();

        void onDragEnded();
    }
}
