package util;

import android.view.MotionEvent;

import fi.op.android.lompsa.widget.LompsaScrollView;

/**
 * Follows a scroll view for its listener: whether a touch is in progress, the last scroll
 * position and how far the view can scroll.
 */
public final class ScrollTracker {
    public final LompsaScrollView.ScrollingListener listener;
    public boolean touching;
    public int scrollY;
    public int previousScrollY;
    public int scrollRange;

    public ScrollTracker(LompsaScrollView.ScrollingListener listener) {
        this.listener = listener;
    }

    public final void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
    }

    /**
     * range is the scrollable height: the child's height less the view's.
     */
    public final void onScrolled(int y, int previousY, int range) {
        scrollY = y;
        previousScrollY = previousY;
        scrollRange = range;
    }
}
