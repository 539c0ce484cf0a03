/*
 * A ListView that never takes focus and never overscrolls. It fans scroll events out to every
 * registered listener and guards item clicks through ClickGuard. It also estimates an absolute
 * scroll offset from cached row heights. A ScrollTracker receives both touch events and offset
 * changes, but it exists only after setScrollingListener has been called.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import o.AdapterLayoutListener;
import common.ClickGuard;
import android.widget.BaseAdapter;
import util.ScrollTracker;

public class LompsaListView extends ListView {

    private ScrollTracker pageScrollTracker;
    private int lastScrollY = 0;
    private boolean animateSetAdapter = true;
    private transient LompsaScrollView pageScrollView;
    private ViewActionListener listener;

    /**
     * Maps an adapter position to the last height measured for that row. A row is recorded only
     * while it is the first visible row.
     */
    private Map<Integer, Integer> childHeights = new Hashtable<>();
    /**
     * Listeners only accumulate: each setOnScrollListener call adds one and none is ever removed.
     */
    private List<OnScrollListener> scrollListeners = new ArrayList<>();

    public LompsaListView(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public LompsaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public LompsaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Each non-null adapter set while animation is enabled registers another global layout
        // listener.
        if (adapter != null && animateSetAdapter) {
            getViewTreeObserver().addOnGlobalLayoutListener(new AdapterLayoutListener(this));
        }
        // The refresh is posted so that it runs after the current call returns rather than inside
        // setAdapter.
        if (adapter instanceof BaseAdapter) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            // Layout errors are ignored
        }
    }

    @Override
    public void setOnScrollListener(final OnScrollListener listener) {
        // Every call installs a new fan-out wrapper that walks the whole list. This means
        // listeners registered earlier keep receiving events after a later call replaces the
        // platform's single listener.
        scrollListeners.add(listener);
        final LompsaListView list = this;
        super.setOnScrollListener(new OnScrollListener() {
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                for (OnScrollListener l : list.scrollListeners) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }

            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (OnScrollListener l : list.scrollListeners) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * Offset is minus the first child's top plus the cached heights of all earlier positions. For
     * example, with first position 3, top -20 and cached heights 50, 60 and 70, the result is
     * 20+180=200. Positions never cached add nothing, so the value can be too small.
     */
    protected final int computeScrollY() {
        int y = 0;
        View c = getChildAt(0);
        if (c != null) {
            y = -c.getTop();
            childHeights.put(getFirstVisiblePosition(), c.getHeight());

            for (int i = 0; i < getFirstVisiblePosition(); i++) {
                if (childHeights.get(i) != null)
                    y += childHeights.get(i);
            }
        }
        return y;
    }

    /**
     * Returns the scroll offset only when the last adapter item is visible and its bottom sits
     * exactly on the list's bottom edge. Otherwise it returns -1.
     */
    protected final int scrollYAtBottom() {
        if (getLastVisiblePosition() == getAdapter().getCount() - 1) {
            View c = getChildAt(getChildCount() - 1);
            if (c != null && c.getBottom() == getHeight()) {
                return computeScrollY();
            }
        }
        return -1;
    }

    // Action listener
    public interface ViewActionListener {
    }

    /* SCROLL VIEW INTEGRATION ***********************************************/
    public void setListViewActionListener(ViewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker sees every touch before the list handles it.
        if (pageScrollTracker != null) {
            pageScrollTracker.onTouch(event);
        }

        // Any exception from the list's own handling is swallowed, and the event is reported as
        // consumed.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The tracker is reported to only when the estimated offset has changed. It receives the new
     * offset, the previous one and the at-bottom offset, and lastScrollY is updated afterwards.
     */
    public void setScrollingListener(final LompsaScrollView.ScrollingListener listener) {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollY = computeScrollY();
                if (scrollY != lastScrollY) {
                    if (pageScrollTracker != null) {
                        pageScrollTracker.onScrolled(scrollY, lastScrollY, scrollYAtBottom());
                    }
                    lastScrollY = scrollY;
                }
            }
        });
        pageScrollTracker = new ScrollTracker(listener);
    }

    public void setPageScrollView(LompsaScrollView pageScrollView) {
        this.pageScrollView = pageScrollView;
    }

    /* ITEM CLICK LISTENER ***************************************************/

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener clears click handling. Otherwise each click reaches the listener only if
        // ClickGuard allows it.
        if (listener == null) {
            super.setOnItemClickListener(null);
        } else {
            super.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (ClickGuard.isClickAllowed()) {
                        listener.onItemClick(adapterView, view, i, l);
                    }
                }
            });
        }
    }

    /**
     * This only affects adapters set afterwards.
     */
    public void setAnimateSetAdapter(boolean animateSetAdapter) {
        this.animateSetAdapter = animateSetAdapter;
    }
}
