package o;

import android.view.View;
import android.widget.Scroller;

/**
 * Animates a view's scroll position with a Scroller, one step per frame, and reports the end of
 * the animation once. scrollState is 1 while an animation runs and 0 otherwise.
 */
public final class ScheduleDelay {

    public interface OnScrollFinishedListener {

        void onScrollFinished();
    }

    public final View view;
    public final Scroller scroller;
    public OnScrollFinishedListener finishListener;
    /** Set by the owner while it moves the view itself, so touch handling leaves it alone. */
    public boolean programmaticScroll = false;
    public int scrollState = 0;

    public ScheduleDelay(View view) {
        this.view = view;
        this.scroller = new Scroller(view.getContext());
    }

    /**
     * Drops a running animation (its listener is never called) and animates to x, y in 300 ms.
     */
    public void smoothScrollTo(int x, int y, OnScrollFinishedListener listener) {
        finishListener = null;
        scroller.abortAnimation();
        view.removeCallbacks(scrollRunnable);

        finishListener = listener;
        scrollState = 1;
        scroller.startScroll(view.getScrollX(), view.getScrollY(), x - view.getScrollX(), y - view.getScrollY(), 300);
        scrollRunnable.run();
    }

    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            view.scrollTo(scroller.getCurrX(), scroller.getCurrY());

            if (!scroller.isFinished()) {
                view.postOnAnimation(this);
            } else {
                scrollState = 0;
                OnScrollFinishedListener listener = finishListener;
                finishListener = null;

                if (listener != null) {
                    listener.onScrollFinished();
                }
            }
        }
    };
}
