/*
 * FrameLayout that, while allowInterceptTouches is true (the default), takes every touch event
 * from its children, so they do not handle touches themselves. Turning it off restores normal
 * FrameLayout interception.
 */
package fi.op.android.lompsa.widget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptingFrameLayout extends FrameLayout {
    private boolean allowInterceptTouches = true;

    public InterceptingFrameLayout(Context context) {
        super(context);
    }

    public InterceptingFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setAllowInterceptTouches(boolean allowInterceptTouches) {
        this.allowInterceptTouches = allowInterceptTouches;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.allowInterceptTouches) {
            // super still sees the event, but its answer is ignored.
            super.onInterceptTouchEvent(ev);
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
