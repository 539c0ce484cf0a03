/*
 * A ViewPager that cannot take focus, never draws overscroll, can ignore all touches, and can
 * start its own horizontal drag once a small slop is passed. Each constructor registers a page
 * change listener. That listener reports accepted pages to a PageChangeListener and keeps lastPage
 * as the last accepted index. When minPage or maxPage is set, pages between them are pushed back
 * one step. Touch interception and touch handling both feed the same DragListener: it is told true
 * while a gesture runs and false on its up or cancel.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import common.DisplayUtils;

public class LompsaViewPager extends ViewPager {

    /**
     * Called only from onPageSelected, and only for a page that the bound check accepts.
     */
    public interface PageChangeListener{
        void onPageChanged(int page);
    }
    
    private PageChangeListener pageListener;

    /**
     * Index of the last page that onPageSelected accepted; refused pages leave it unchanged, so
     * the push-back direction is measured from it.
     */
    private int lastPage = 0;
    
    /**
     * A value of -1 switches this bound off; onPageSelected reads the two bounds together.
     */
    private int minPage = -1;

    private int maxPage = -1;

    /**
     * The value DisplayUtils.dpToPx returns for 5; it is the horizontal travel from ACTION_DOWN
     * that onInterceptTouchEvent needs before it takes a mostly horizontal drag.
     */
    public static final float TOUCH_SLOP = DisplayUtils.dpToPx(5);
    /**
     * Position of the last ACTION_DOWN seen by onInterceptTouchEvent, recorded only while the drag
     * threshold is enabled.
     */
    private float downX, downY;
    
    /**
     * When false, both onInterceptTouchEvent and onTouchEvent return false at once, so the pager
     * neither pages nor reports drags.
     */
    private boolean touchesAllowed = true;
    
    public void setTouchesAllowed(boolean allow){touchesAllowed = allow;}
    
    public interface ScrollListener{};
    private ScrollListener scrollListener;

    public void setViewPagerScrollListener(ScrollListener listener){scrollListener = listener;}
    
    /**
     * Returned as it stands by executeKeyEvent.
     */
    private boolean keyEventsEnabled = false;

    /**
     * On by default; setDragtresholdEnabled sets it together with the drag listener.
     */
    private boolean dragThresholdEnabled = true;

    public LompsaViewPager(Context context) {
        super(context);
        // Neither key navigation nor touch can give the pager focus.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        OnPageChangeListener onPageChanged = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                if(pageListener != null){
                }       
            }                               
            @Override
            public void onPageSelected(int newPage) {
                // Stays true unless the page is pushed back, so lastPage only moves to accepted
                // pages.
                boolean pageChange = true;
                
                // Without bounds (both -1, as nothing sets them) every page is accepted and
                // reported. A page at or beyond a set bound is accepted and reported. A page strictly
                // between the bounds is refused: the pager moves one step back toward lastPage,
                // and lastPage keeps its value. That setCurrentItem call re-enters this method
                // with the new index, which is judged again. Example with minPage 0 and maxPage 2:
                // a swipe from 0 to 1 is moved back to 0.
                if((minPage == -1 && maxPage == -1) || (newPage <= minPage && minPage != -1) || (newPage >= maxPage && maxPage != -1)){
                    if(pageListener != null){ pageListener.onPageChanged(newPage); }
                } else {
                    // Push-back goes one index toward lastPage, not straight to it. With bounds 0
                    // and 5, a jump from 0 to 3 moves to 2. Index 2 is judged again and moves to
                    // 1, then to 0, where the lower bound accepts it and the listener hears 0.
                    if(lastPage < newPage){ setCurrentItem(newPage - 1, true); pageChange = false; }
                    else if(lastPage > newPage){ setCurrentItem(newPage + 1, true); pageChange = false; }
                }
                
                // If a refused index equals lastPage, no push-back happens and pageChange stays
                // true, so lastPage is rewritten with the same value and the listener is not told.
                if(pageChange){
                    lastPage = newPage;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
            
        };
        // ViewPager keeps a list of these listeners, so this one runs alongside any that callers
        // add.
        addOnPageChangeListener(onPageChanged);
    }
    
    public LompsaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The same bound logic as in the one-argument constructor; the two copies must be changed
        // together.
        OnPageChangeListener onPageChanged = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                if(pageListener != null){
                }       
            }                               
            @Override
            public void onPageSelected(int newPage) {
                boolean pageChange = true;
                
                if((minPage == -1 && maxPage == -1) || (newPage <= minPage && minPage != -1) || (newPage >= maxPage && maxPage != -1)){
                    if(pageListener != null){ pageListener.onPageChanged(newPage); }
                } else {
                    if(lastPage < newPage){ setCurrentItem(newPage - 1, true); pageChange = false; }
                    else if(lastPage > newPage){ setCurrentItem(newPage + 1, true); pageChange = false; }
                }
                
                if(pageChange){
                    lastPage = newPage;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
            
        };
        addOnPageChangeListener(onPageChanged);
    }       

    public void setPageChangeListener(PageChangeListener listener){
        pageListener = listener;
    }
    
    
    
    private DragListener dragListener = null;
    /**
     * With the threshold off, onInterceptTouchEvent falls through to the ViewPager defaults. The
     * listener given here replaces any earlier one, and null stops drag reports.
     */
    public void setDragtresholdEnabled(boolean value, DragListener listener){
        dragThresholdEnabled = value;
        dragListener = listener;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!touchesAllowed) return false;

        if (dragThresholdEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recorded so that ACTION_MOVE measures travel from the first touch point, not
                    // from the previous move.
                    downX = event.getX();
                    downY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float xDiff = Math.abs(event.getX() - downX);
                    final float yDiff = Math.abs(event.getY() - downY);

                    // Intercept mostly horizontal drags that exceed the slop
                    if (xDiff > yDiff) {
                        if (xDiff > TOUCH_SLOP) {
                            // Taking the gesture here returns before the drag listener and the
                            // superclass see this move; later events of the gesture go to
                            // onTouchEvent. Example: down at (100, 100) and a move to (112, 104)
                            // give xDiff 12 and yDiff 4, so the drag is taken if 12 exceeds
                            // TOUCH_SLOP.
                            return true;
                        }
                    }
                    break;
            }
        }

        if (dragListener != null) {
            // Every action other than ACTION_UP and ACTION_CANCEL is reported as dragging.
            if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
                dragListener.onDrag(true);
            } else {
                dragListener.onDrag(false);
            }
        }

        // Otherwise the ViewPager's own slop and direction checks decide whether to intercept.
        return super.onInterceptTouchEvent(event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(!touchesAllowed){ return false; }
        
        // Stays false if the superclass throws; the exception is dropped and the event is reported
        // as unhandled.
        Boolean result = false;
        try{ result = super.onTouchEvent(e); }catch(Exception ex){}
        
        // Reported after the superclass has handled the event, using the same up-or-cancel rule as
        // onInterceptTouchEvent.
        if (dragListener != null) {
            if (e.getAction() != MotionEvent.ACTION_UP && e.getAction() != MotionEvent.ACTION_CANCEL) {
                dragListener.onDrag(true);
            } else {
                dragListener.onDrag(false);
            }
        }
        
        return result;
    }
    
    public interface DragListener {
        public void onDrag(boolean value);
    }

    public void setEnableKeyEvents(boolean value){ keyEventsEnabled = value; }
    
    @Override
    public final boolean executeKeyEvent(KeyEvent event) {
        return keyEventsEnabled;
    }
}
