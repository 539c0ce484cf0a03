/*
 * Static helpers for a React Native scroll container: one reports scroll state as an event, and
 * one converts JS overScrollMode strings into Android constants.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactContext;

public final class BackgroundReferrerLaunch
{

    public static void dispatchScrollEvent(ViewGroup viewGroup, ScrollEventKind eventKind, float xVelocity, float yVelocity)
    {
        // The first child is treated as the scrolled content. Without a child there is no content
        // size to report, so no event is sent.
        View child = viewGroup.getChildAt(0);
        if(child == null)
        {
            return;
        } else
        {
            // The event carries the scroll offsets, the velocities, the content size taken from
            // the child and the viewport size taken from the group. The group's context must be a
            // ReactContext for the cast to succeed.
            ServerConfigHandler.getEventDispatcher((ReactContext)viewGroup.getContext(), viewGroup.getId()).dispatchEvent(ScrollEvents.obtain(viewGroup.getId(), eventKind, viewGroup.getScrollX(), viewGroup.getScrollY(), xVelocity, yVelocity, child.getWidth(), child.getHeight(), viewGroup.getWidth(), viewGroup.getHeight()));
            return;
        }
    }

    /**
     * Maps to the View constants: null or "auto" gives 1 (OVER_SCROLL_IF_CONTENT_SCROLLS),
     * "always" gives 0 and "never" gives 2. Any other string throws.
     */
    public static int parseOverScrollMode(String s)
    {
        if(s == null || s.equals("auto"))
            return 1;
        if(s.equals("always"))
            return 0;
        if(s.equals("never"))
            return 2;
        else
            throw new JSApplicationIllegalArgumentException((new StringBuilder()).append("wrong overScrollMode: ").append(s).toString());
    }
}
