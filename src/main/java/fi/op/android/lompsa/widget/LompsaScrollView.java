/*
 * Provides a vertical scroll container that cannot take focus, turns off the platform overscroll
 * effect, and caps vertical overscroll distance at 60 dp. An optional ScrollTracker, built from
 * the listener passed to setScrollingListener, receives every touch event before the framework
 * handles it. It also receives each change in vertical offset together with the previous offset
 * and the maximum scroll range. Touch state is tracked between press and release.
 */
package fi.op.android.lompsa.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import common.DisplayUtils;
import util.ScrollTracker;

public class LompsaScrollView extends ScrollView
{
    /**
     * Computed once when the class loads, then passed as the vertical overscroll limit on every
     * overScrollBy call.
     */
    private static final int MAX_OVER_SCROLL = (int) DisplayUtils.dpToPx(60);
    
    private ScrollTracker scrollTracker;
    
    /**
     * Last vertical offset reported, so horizontal-only scroll changes are not passed to the
     * tracker.
     */
    private int lastScrollY = 0;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean touching = false;
    
    public LompsaScrollView(Context context)
    {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
        // Each constructor disables overscroll effects; nested flings are handled specially only
        // if the mode is later set to ALWAYS.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public LompsaScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public LompsaScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    
    @TargetApi(21)
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed)
    {
        // With overscroll set to ALWAYS and the nested parent not consuming the fling, this view
        // flings itself vertically and reports the fling handled.
        if (getOverScrollMode() == OVER_SCROLL_ALWAYS && !consumed)
        {
            fling((int) velocityY);
            return true;
        }
        
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        if (e != null)
        {
            switch (e.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            }
            
            // The tracker sees each event before the framework scroll handling.
            if (scrollTracker != null)
                scrollTracker.onTouch(e);
            
            boolean retVal = true;
            
            try
            {
                // A NullPointerException from the framework makes the event count as unconsumed;
                // any other exception leaves it reported as consumed.
                retVal = super.onTouchEvent(e);
            }
            catch (NullPointerException ex)
            {
                retVal = false;
            }
            catch (Exception ex)
            {
            }
            
            return retVal;
        }
        else
        {
            // A null event is reported as not handled.
            return false;
        }
    }
    
    /* PUBLIC METHODS */
    
    public void setScrollingListener(ScrollingListener listener)
    {
        // Each call replaces the tracker, so only the latest listener is notified.
        scrollTracker = new ScrollTracker(listener);
    }

    /* OVERRIDES */
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        
        if (t != lastScrollY)
        {
            if (scrollTracker != null)
                scrollTracker.onScrolled(t, lastScrollY, getChildAt(0).getHeight() - getHeight());
            lastScrollY = t;
        }
    }
    
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
    {
        // The framework's vertical limit is replaced with MAX_OVER_SCROLL, while the horizontal
        // limit passes through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, MAX_OVER_SCROLL, isTouchEvent);
    }
    
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
    
    /* INNER CLASSES */
    
    
    public interface ScrollingListener
    {
    }
}
