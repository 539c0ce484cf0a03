/*
 * Tracks one view id whose touch events are to be intercepted, and the single parent currently
 * asked not to intercept touches. setInterceptor swaps that parent whenever the target changes,
 * and intercept matches incoming events against the id.
 */
package app;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import o.TouchInterceptor;

public class TouchInterceptState implements TouchInterceptor
{
    /**
     * -1 means there is no target. The field is volatile, so intercept sees an id that was set
     * from another thread.
     */
    public volatile int interceptorId;
    public ViewParent parent;
    
    public TouchInterceptState() {
        this.interceptorId = -1;
    }
    
    public final void setInterceptor(final int interceptorId, final ViewParent viewParent) {
        this.interceptorId = interceptorId;
        // The old parent is released first, so at most one parent holds the disallow request at
        // any time.
        final ViewParent parent = this.parent;
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            this.parent = null;
        }
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(true);
            this.parent = viewParent;
        }
    }
    
    @Override
    public final boolean intercept(final ViewGroup viewGroup, final MotionEvent motionEvent) {
        // The id is read once, so every check below uses the same value.
        final int interceptorId = this.interceptorId;
        // The event that ends a gesture (ACTION_UP) is never intercepted.
        return interceptorId != -1 && motionEvent.getAction() != MotionEvent.ACTION_UP && viewGroup.getId() == interceptorId;
    }
}
