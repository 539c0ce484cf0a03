/*
 * Child side of Android nested scrolling for a single view. startNestedScroll finds an ancestor
 * that accepts the scroll and stores it per input type, and the dispatch methods forward scroll,
 * pre-scroll and fling steps to that parent through ViewParentCompat. Each dispatch method returns
 * false when nestedScrollingEnabled is off or no parent is stored for its type, so a successful
 * start must come first. Touch scrolls (type 0) and non-touch scrolls (type 1) keep separate
 * parents. A shared scratch array stands in when callers pass no consumed array.
 */
package common;

import android.view.View;
import android.view.ViewParent;
import androidx.core.view.ViewParentCompat;

public final class NestedScrollHelper {
    /**
     * Checked by every dispatch method and by the parent search, so it must be true before a
     * scroll can start.
     */
    public boolean nestedScrollingEnabled;
    private ViewParent nonTouchParent;
    private ViewParent touchParent;
    /**
     * Created lazily and reused across calls whenever a caller passes no consumed array.
     */
    private int[] tempConsumed;
    public final View view;

    public NestedScrollHelper(View view) {
        this.view = view;
    }

    public final boolean startNestedScroll(int axes, int type) {
        // A parent already stored for this type means the scroll is under way, so no new search is
        // made, even when scrolling is disabled.
        if (getNestedScrollingParent(type) != null) {
            return true;
        }
        if (this.nestedScrollingEnabled) {
            View view = this.view;
            ViewParent parent = view.getParent();
            View child = view;
            // Walks up the ancestors. child tracks the direct child of the current parent, while
            // this.view stays the scroll target.
            while (parent != null) {
                if (ViewParentCompat.onStartNestedScroll(parent, child, this.view, axes, type)) {
                    setNestedScrollingParent(type, parent);
                    ViewParentCompat.onNestedScrollAccepted(parent, child, this.view, axes, type);
                    return true;
                }
                // A parent that is not a View, such as the view root, leaves child unchanged.
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
            return false;
        }
        return false;
    }

    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (this.nestedScrollingEnabled) {
            ViewParent nestedScrollingParent = getNestedScrollingParent(type);
            if (nestedScrollingParent != null) {
                // When nothing was consumed or left over, the parent is not called and false is
                // returned.
                if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                    int startX = 0;
                    int startY = 0;
                    // The window position is read before and after the parent scrolls, so
                    // offsetInWindow ends up holding how far this view moved; going from y 300 to
                    // 280 gives -20.
                    if (offsetInWindow != null) {
                        this.view.getLocationInWindow(offsetInWindow);
                        startX = offsetInWindow[0];
                        startY = offsetInWindow[1];
                    }
                    // A caller's consumed array is passed on untouched, so the parent adds to what
                    // it already holds. Only the scratch array is zeroed.
                    if (consumed == null) {
                        if (this.tempConsumed == null) {
                            this.tempConsumed = new int[2];
                        }
                        consumed = this.tempConsumed;
                        consumed[1] = 0;
                        consumed[0] = 0;
                    }
                    ViewParentCompat.onNestedScroll(nestedScrollingParent, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                    if (offsetInWindow != null) {
                        this.view.getLocationInWindow(offsetInWindow);
                        offsetInWindow[0] = offsetInWindow[0] - startX;
                        offsetInWindow[1] = offsetInWindow[1] - startY;
                    }
                    return true;
                } else if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (this.nestedScrollingEnabled) {
            ViewParent nestedScrollingParent = getNestedScrollingParent(type);
            if (nestedScrollingParent != null) {
                if (dx != 0 || dy != 0) {
                    int startX = 0;
                    int startY = 0;
                    if (offsetInWindow != null) {
                        this.view.getLocationInWindow(offsetInWindow);
                        startX = offsetInWindow[0];
                        startY = offsetInWindow[1];
                    }
                    if (consumed == null) {
                        if (this.tempConsumed == null) {
                            this.tempConsumed = new int[2];
                        }
                        consumed = this.tempConsumed;
                    }
                    // Unlike in dispatchNestedScroll, the array is zeroed even when the caller
                    // supplied it, so the result reflects only this parent's consumption.
                    consumed[1] = 0;
                    consumed[0] = 0;
                    ViewParentCompat.onNestedPreScroll(nestedScrollingParent, this.view, dx, dy, consumed, type);
                    if (offsetInWindow != null) {
                        this.view.getLocationInWindow(offsetInWindow);
                        offsetInWindow[0] = offsetInWindow[0] - startX;
                        offsetInWindow[1] = offsetInWindow[1] - startY;
                    }
                    // True when the parent took any part of dx or dy.
                    return (consumed[0] == 0 && consumed[1] == 0) ? false : true;
                } else if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (this.nestedScrollingEnabled) {
            // Flings are always sent to the touch parent.
            ViewParent nestedScrollingParent = getNestedScrollingParent(0);
            if (nestedScrollingParent != null) {
                return ViewParentCompat.onNestedFling(nestedScrollingParent, this.view, velocityX, velocityY, consumed);
            }
            return false;
        }
        return false;
    }

    // Type 0 is the touch parent, type 1 the non-touch parent
    public final ViewParent getNestedScrollingParent(int type) {
        if (type != 0) {
            // Any type other than 0 or 1 has no parent.
            if (type != 1) {
                return null;
            }
            return this.nonTouchParent;
        }
        return this.touchParent;
    }

    public final void setNestedScrollingParent(int type, ViewParent viewParent) {
        // Types other than 0 and 1 are ignored.
        if (type == 0) {
            this.touchParent = viewParent;
        } else if (type == 1) {
            this.nonTouchParent = viewParent;
        }
    }
}
