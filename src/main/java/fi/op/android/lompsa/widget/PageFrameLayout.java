/*
 * Routes touches on a sliding page either to a drag of the page itself or to its child views,
 * using a TouchState that holds the page, the drag flags, the gesture detectors and the last
 * scroll positions. onInterceptTouchEvent decides per event whether a touch on the page's handle
 * starts a drag, blocks touches while the current page is scroll-locked, and ends touches below
 * the edge when the panel is down. onTouchEvent forwards captured events to
 * TouchState.handleTouch. onScrollChanged fades a black background by scroll position and settles
 * the page when it scrolls back to the top.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import fi.op.android.lompsa.page.Page;

import common.PageNavigator;
import common.TouchState;

public class PageFrameLayout extends FrameLayout
{
    //region ............................. Fields

    public TouchState touchState = new TouchState((Page) this);

    //endregion

    public PageFrameLayout(Context context) {
        super(context);
    }

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        Page current;
        // A scroll-locked current page swallows every event, here and in onTouchEvent, so neither
        // the children nor the drag logic see it.
        if( (current = PageNavigator.getCurrentPage() ) != null && current.scrollLocked) {

            return true;
        }

        //region . Initial Contract

        if( touchState.page == null ) {

            // Without a page in the touch state there is nothing to drag, so events go to the
            // children.
            return false;
        }

        int pointerIndex = ev.getActionIndex();

        // Events for a second or later pointer skip the drag logic and use the page's plain
        // FrameLayout interception.
        if(   pointerIndex > 0 ) {

            return ((PageFrameLayout) touchState.page).superOnInterceptTouchEvent(ev);
        }

        // Drag capture applies only while the page is anchored at the top; otherwise children get
        // the event.
        if( !touchState.page.isTopAnchored() ) {

            return false;
        }

        //endregion .

        boolean page = touchState.page.isTouchOnHandle(ev);

        // A drag is pending only for down or move events that land on the handle.
        touchState.pendingDrag = (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) && page;

        //region ... Capture touch

        if( page && touchState.pendingDrag && !touchState.page.userScrolling) {

            if( pointerIndex > 0 ) {

                return true;
            }

            // Capture the drag unless the touch is on the page and has not moved past the touch slop
            if( !touchState.page.isTouchBelowEdge(ev)
                    || ((int) Math.abs(ev.getY() - touchState.downY) > ViewConfiguration.get(touchState.page.getContext()).getScaledTouchSlop()
                    && ev.getAction() == MotionEvent.ACTION_MOVE)) {

                // Starting a drag clears the long-press and fling-ignore flags and feeds this
                // event to both gesture detectors before it goes to handleTouch.
                touchState.longPressed = false;
                touchState.ignoreFling = false;
                touchState.scrollDetector.onTouchEvent( ev );
                touchState.tapDetector.onTouchEvent( ev );
                touchState.dragging = true;

                // Hand the event to the drag handling.
                touchState.handleTouch(ev);

                return true;
            }

            if( ev.getAction() == MotionEvent.ACTION_DOWN ) {

                // The down position is kept so later moves can be checked against the touch slop.
                // For example, a down at y 200 with a slop of 16 captures a move to y 217 but not
                // one to y 210.
                touchState.downY = (int) ev.getY();
            }

            // Let the tap detector see the event and leave it to the child views.
            touchState.tapDetector.onTouchEvent( ev );

            return false;
        }

        //endregion

        touchState.dragging = false;

        //region ... Disable parent scrollview touch events

        if( page && touchState.page.userScrolling && touchState.page.isScrollable()
                && touchState.page.getPanelState() == Page.PanelState.UP ) {

            // While the user scrolls a scrollable page whose panel is up, touches on the handle
            // are kept from the children.
            return true;
        }

        // An unconsumed touch below the edge of a lowered panel is turned into an up event and
        // sent to the page's own touch handling, and then the page settles.
        if( touchState.page.getPanelState() == Page.PanelState.DOWN
                && touchState.page.isTouchBelowEdge( ev)
                && !touchState.consumed ) {

            // Finish the gesture with an up event and settle the page.
            ev.setAction( MotionEvent.ACTION_UP );
            touchState.page.superOnTouchEvent( ev );
            touchState.page.settle();

            return true;
        }

        //endregion

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Page current;
        if( (current = PageNavigator.getCurrentPage() ) != null && current.scrollLocked) {

            return true;
        }

        // Captured events go to the shared drag handling, whose result decides whether they count
        // as consumed.
        return touchState.handleTouch( event );
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        // A repeated callback with the same previous top is ignored, so each scroll step is
        // handled once.
        if( touchState.page == null || oldt == touchState.lastOldTop ) {

            return;
        }

        touchState.lastOldTop = oldt;
        touchState.lastTop = t;

        //region ... Fade background

        if( touchState.page.isFullyExpanded() ) {

            // Alpha rises from 0 to 1 as t moves from the scroll offset to 0: with an offset of
            // -300, a t of -150 gives 0.5. Any positive t gives 1, and the result is then scaled
            // by backgroundDimFactor.
            float alpha = Math.max( (t - touchState.page.getScrollOffset()) / -(float) touchState.page.getScrollOffset(), 0 );
            alpha = t > 0 ? 1 : alpha;
            alpha *= touchState.page.backgroundDimFactor;
            touchState.page.setBackgroundColor( Color.argb((int) (alpha * 0xff), 0, 0, 0 ) );
        }

        //endregion

        //region .................. Reached top of scroll

        if( t != oldt ) {

            // Reaching the top while scrolling is disabled settles the page at once, unless the
            // page is already animating.
            if( t == 0 && !touchState.scrollEnabled ) {

                if( !touchState.page.animating ) {

                    touchState.page.settleNow();
                }
            }

            else {

                touchState.page.getScrollOffset();
            }
        }

        //endregion

    }

    /**
     * Exposes the plain FrameLayout touch handling to the touch state; any exception it throws is
     * reported as a consumed event instead of propagating.
     */
    public final boolean superOnTouchEvent( MotionEvent event ) {

        try {
            return super.onTouchEvent( event );
        }
        //a failed dispatch counts as a consumed event
        catch(Exception x) {

            return true;
        }
    }

    /**
     * Called on the page for second and later pointers; an exception from the plain interception
     * counts as a consumed event.
     */
    private boolean superOnInterceptTouchEvent( MotionEvent event ) {

        try {
            return super.onInterceptTouchEvent( event );
        }
        //a failed dispatch counts as a consumed event
        catch(Exception x) {

            return true;
        }
    }
}
