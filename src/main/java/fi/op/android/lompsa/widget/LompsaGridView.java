/*
 * Grid view with focus and overscroll turned off that tracks recent scrolling and gates item
 * clicks. A scroll-changed listener sets scrollPending and reschedules a reset 100 ms later on the
 * view's handler, so the flag stays true until scrolling has been quiet that long. The same
 * listener is removed on detach and added again on attach. When an adapter is set and animation is
 * on, an AdapterLayoutListener for the grid is added to the tree observer.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import o.AdapterLayoutListener;
import common.ClickGuard;

public class LompsaGridView extends GridView {
	private boolean scrollPending;
    /**
     * Clears scrollPending once the delay after the latest scroll has passed.
     */
    private Runnable resetScroll = new Runnable() {

		@Override
        public void run() {
	        scrollPending = false;
        }
	};
	private boolean animateSetAdapter = true;
	/**
	 * Created on the thread that builds the view, so resetScroll runs on that thread's looper.
	 */
	private Handler handler = new Handler();
	private ViewTreeObserver.OnScrollChangedListener scrollListener;

	public LompsaGridView(Context context) {
		super(context);
		setFocusable(false);
		setFocusableInTouchMode(false);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				scrollPending = true;
				// Removing the pending reset before posting again means a burst of scrolls clears
				// the flag 100 ms after the last one, not the first.
				handler.removeCallbacks(resetScroll);
				handler.postDelayed(resetScroll, 100L);
			}
		});
	}

	public LompsaGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		setFocusableInTouchMode(false);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				scrollPending = true;
				handler.removeCallbacks(resetScroll);
				handler.postDelayed(resetScroll, 100L);
			}
		});
	}
	
	public LompsaGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(false);
		setFocusableInTouchMode(false);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				scrollPending = true;
				handler.removeCallbacks(resetScroll);
				handler.postDelayed(resetScroll, 100L);
			}
		});
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

		if(adapter != null && animateSetAdapter) {
			// A new listener is added on each non-null setAdapter call while animation is on.
			getViewTreeObserver().addOnGlobalLayoutListener(new AdapterLayoutListener(this));
		}
	}
	
	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		// A null listener clears click handling directly instead of being wrapped, since the
		// wrapper would throw on the first click.
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}

		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks that ClickGuard refuses are dropped before reaching the listener.
				if(ClickGuard.isClickAllowed()) {
					listener.onItemClick(parent, view, position, id);
				}
			}
		});
	}
	
	public void setAnimateSetAdapter(boolean animateSetAdapter) {
		this.animateSetAdapter = animateSetAdapter;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing before adding leaves a single registration when the observer already holds the
		// listener from the constructor or an earlier attach.
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before super so scrolls no longer reach the listener once the view leaves the
		// window; a reset already posted may still run.
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		super.onDetachedFromWindow();
	}
}
