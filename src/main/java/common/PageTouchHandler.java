/*
 * Drives a Page's vertical drag-and-snap behaviour from touch events. onTouch feeds each event to
 * a fling detector and a tap detector, then handles down, move and release itself. Moves drag the
 * page with its scroll clamped to zero or below. On release, the tap and fling flags set by the
 * detectors decide whether the page resets, snaps down or snaps up. smoothScrollTo animates the
 * page through scrollRunnable, which reposts itself until the Scroller finishes and then fires a
 * one-shot listener.
 */
package common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

import fi.op.android.lompsa.page.Page;

public class PageTouchHandler {

    private final String TAG = "PageScrollView";

    public interface OnScrollFinishedListener {
        void onScrollFinished();
    }

    public enum Direction {
        UP, DOWN, LEFT, RIGHT, NONE
    }

    /**
     * Height of the page, read on its first global layout; it stays 0 until then, and a release
     * compares the scroll position against it to report a full scroll.
     */
    private int pageHeight;
    public Page page;

    public Scroller scroller;

    /**
     * When false, down events are not claimed, release does no snapping or reset, flings are
     * ignored and up/cancel returns false.
     */
    public boolean scrollEnabled = true;
    /**
     * Set on down and move, cleared on release or a qualifying fling; a down that arrives while
     * this is still set is not restarted.
     */
    public boolean dragging = false;
    /**
     * Only when true do move events scroll the page; otherwise moves are just passed on to the
     * page.
     */
    public boolean dragEnabled = false;

    public GestureDetector flingDetector = new GestureDetector(new FlingListener());

    public GestureDetector tapDetector = new GestureDetector(new TapListener());

    public OnScrollFinishedListener scrollFinishedListener;

    /**
     * Set by the gesture listeners while an event is processed, read by the up/cancel branch,
     * which then clears both.
     */
    public boolean flung = false;
    public boolean tapped = false;

    public int pointerIndex = MotionEvent.INVALID_POINTER_ID;

    public int activePointerId;
    /**
     * Y of the previous down or move event, so each move scrolls by the finger's travel since
     * then.
     */
    public int lastY = 0;

    public boolean snapEnabled = true;

    public PageTouchHandler(Page pageView) {
        page = pageView;

        scroller = new PageScroller(page.getContext());

        page.setFocusable(false);
        page.setFocusableInTouchMode(false);

        // Hide scroll bars and fading edges
        page.setVerticalScrollBarEnabled(false);
        page.setHorizontalScrollBarEnabled(false);
        page.setVerticalFadingEdgeEnabled(false);
        page.setHorizontalFadingEdgeEnabled(false);

        // The height is unknown until layout, so it is read on the first global layout, and the
        // listener removes itself so this runs only once.
        page.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //noinspection deprecation
                page.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                pageHeight = page.getHeight();
            }
        });
    }

    /**
     * Returns whether the event is consumed: true for a missing page or a thrown exception, false
     * while the page blocks touch or is not top-anchored, scrollEnabled on release, and otherwise
     * the page's own answer.
     */
    public boolean onTouch(MotionEvent event) {
        boolean propagate = true;
        if (page == null) {
            return propagate;
        }

        // Events from a secondary pointer bypass drag handling and go straight to the page.
        if(event.getActionIndex() > 0) {
            return page.handleTouchEvent(event);
        }

        if (page.touchDisabled || !page.isTopAnchored()) {
            return false;
        }

        try {
            // Both detectors see the event before the switch, so on ACTION_UP the tapped and flung
            // flags are already set when the snap decision reads them.
            flingDetector.onTouchEvent(event);
            tapDetector.onTouchEvent(event);

            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // If scrolling is not enabled or we're already handling the drag,
                    // don't start it from down event
                    if (!scrollEnabled || dragging) {
                        return scrollEnabled;
                    }

                    lastY = (int) event.getY();
                    dragging = true;

                    if (page != null) {
                        page.setUserScrolling(true);
                        InteractionTracker.onInteraction();
                        page.onUserScrollStarted();
                    }

                    return page.handleTouchEvent(event);
                }
                case MotionEvent.ACTION_MOVE: {
                    if (dragEnabled) {
                        // Example: lastY 200 with the finger now at 230 gives deltaY -30, so a
                        // scrollY of -50 becomes -80; moving the finger up from scrollY 0 would go
                        // positive and is clamped back to 0.
                        final int deltaY = (int) (lastY - event.getY());
                        int requestedScrollY = page.getScrollY() + deltaY;

                        dragging = true;

                        if(page != null) {
                            page.setUserScrolling(true);
                            InteractionTracker.onInteraction();
                            page.onUserScrollStarted();
                        }

                        // Clamp the scroll position to zero or below
                        requestedScrollY = Math.min(requestedScrollY, 0);

                        // Stop any running scroll animation
                        scrollFinishedListener = null;
                        scroller.abortAnimation();
                        // Removing the posted runnable keeps a queued animation frame from
                        // overriding the drag position.
                        page.removeCallbacks(scrollRunnable);

                        // Scroll view
                        page.scrollTo(0, requestedScrollY);

                        lastY = (int) event.getY();

                        return page.handleTouchEvent(event);
                    }

                    return page.handleTouchEvent(event);
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if(page != null && scrollEnabled) {
                        if(page != null) {
                            page.setUserScrolling(false);
                        }

                        dragging = false;
                        // A tap takes priority over fling and position: the page is reset whatever
                        // its scroll.
                        if (tapped) {
                            page.resetScroll();
                        } else if (!flung) {
                            // Without a tap or fling, an upward scroll direction resets; otherwise
                            // the position between getScrollOffset and 0 decides: with offset
                            // -400, scrollY -300 gives (-300+400)/400 = 0.25, below half, so
                            // snapDown, while scrollY -100 gives 0.75, so snapUp.
                            if (page.getScrollDirection() == Page.ScrollDirection.UP) {
                                page.resetScroll();
                            } else if ((float)(page.getScrollY() - page.getScrollOffset()) / (-page.getScrollOffset()) < 0.5f) {
                                page.snapDown();
                            } else {
                                page.snapUp();
                            }
                        }

                        if (!tapped && page.getScrollY() == pageHeight) {
                            page.onFullyScrolled();
                        }
                    }

                    // Cleared on every up or cancel, even with scrolling disabled, so the flags
                    // never carry into the next gesture.
                    tapped = false;
                    flung = false;

                    propagate = scrollEnabled;
                    break;
                }
                default:
                    return page.handleTouchEvent(event);
            }
        } catch (Exception e) {
            // Consume the event if touch handling fails
            return true;
        }

        return propagate;
    }

    /**
     * Animates the page scroll to (x, y) over 300 ms and calls listener once when it ends; a
     * running animation is stopped first without its listener being called.
     */
    public void smoothScrollTo(int x, int y, final OnScrollFinishedListener listener) {
        // Clear existing callback
        scrollFinishedListener = null;

        scroller.abortAnimation();

        // Drops any queued frame of the previous animation so only one runnable drives the
        // scroller.
        page.removeCallbacks(scrollRunnable);

        scrollFinishedListener = listener;
        scroller.startScroll(
                page.getScrollX(),      // startX
                page.getScrollY(),      // startY
                x - page.getScrollX(),  // distanceX
                y - page.getScrollY(),  // distanceY
                300);                  // duration in milliseconds

        // Runs the first frame at once; later frames are posted by the runnable itself.
        scrollRunnable.run();
    }

    /**
     * Each frame moves the page to the scroller's current position and reposts itself on the page
     * until the scroller finishes, then fires and clears the pending listener.
     */
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();

            page.scrollTo(scroller.getCurrX(), scroller.getCurrY());

            if (!scroller.isFinished()) {
                page.post(this);
            } else {
                if (scrollFinishedListener != null) {
                    scrollFinishedListener.onScrollFinished();
                    scrollFinishedListener = null; // don't need to call again
                }
            }
        }
    };

    /**
     * Marks the gesture as a tap only when the page reports that it handled it, so an unhandled
     * tap still ends in a snap.
     */
    final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (page.onTap(event)) {
                tapped = true;
            }
            return true;
        }
    }

    /**
     * A vertical fling of at least 100 px/s snaps at once: downward (positive velocityY) snaps
     * down, upward snaps up, and flung makes the release skip its own snap; slower flings leave
     * the decision to the release position.
     */
    final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            final float yMinFlingVelocity = 100;
            if(scrollEnabled) {
                if (velocityY >= yMinFlingVelocity) {
                    flung = true;
                    dragging = false;

                    if(page != null) {
                        page.setUserScrolling(false);
                        page.snapDown();
                    }
                } else if(velocityY <= -yMinFlingVelocity) {
                    flung = true;
                    dragging = false;

                    if(page != null) {
                        page.setUserScrolling(false);
                        page.snapUp();
                    }
                }
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
