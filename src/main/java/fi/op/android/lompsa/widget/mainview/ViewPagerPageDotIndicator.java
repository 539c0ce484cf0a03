/*
 * Draws a page indicator for a LompsaViewPager with one dot per pair of pages, or a "current /
 * total" text once there are more than MAX_DOT_COUNT dots. setPager registers it as both the
 * pager's page-change listener and its hierarchy listener. Every change funnels into update, which
 * recomputes the dot count and the current dot and then invalidates. onPageChanged also moves the
 * pager itself, snapping the selection by one page. onMeasure and onDraw share dotsWidth, so the
 * measured size and the drawn, horizontally centred row agree, and setPager must run before any
 * callback because the callbacks dereference viewPager.
 */
package fi.op.android.lompsa.widget.mainview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import fi.op.android.lompsa.widget.LompsaViewPager;

import fi.op.android.lompsa.R;

/**
 * ViewPager page dot indicator.
 *
 * Indicates ViewPager pages with dots if total page count is 7 or less, otherwise with
 * a numerical counter
 */
public class ViewPagerPageDotIndicator extends View implements LompsaViewPager.PageChangeListener,
                                                               ViewGroup.OnHierarchyChangeListener {

    /**
     * When total page amount is this or less show indicator as dots, when more switch
     * the mode to numerical
     */
    private static final int MAX_DOT_COUNT = 7;

    /**
     * Horizontal gap in pixels between the edges of neighbouring dots.
     */
    private int dotSpacing;
    /**
     * currentIndex is the highlighted dot (position / 2, rounded down), and pageCount is the
     * number of dots, not the number of pager pages.
     */
    private int currentIndex, pageCount;
    /**
     * Last pager position passed to update, compared there to skip redundant redraws.
     */
    private int position;
    private Paint currentPaint, nextPaint, previousPaint;
    private float dotRadius;
    private boolean strokeDots;
    private Paint textPaint;
    private Rect textBounds;
    private LompsaViewPager viewPager;
    private OnPagerPageChangeListener pageChangeListener;

    public ViewPagerPageDotIndicator(final Context context) {
        this(context, null);
    }

    public ViewPagerPageDotIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerPageDotIndicator(final Context context, final AttributeSet attrs,
                                     final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ViewPagerPageDotIndicator,
                defStyle,
                R.style.Widget_ViewPagerPageDotIndicator);
        nextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nextPaint.setColor(a.getColor(0, R.color.view_pager_page_dot_next_color));
        nextPaint.setStyle(Paint.Style.FILL);

        currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setColor(a.getColor(2, R.color.view_pager_page_dot_current_color));
        currentPaint.setStyle(Paint.Style.FILL);

        previousPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        previousPaint.setColor(a.getColor(1, R.color.view_pager_page_dot_next_color));
        previousPaint.setStyle(Paint.Style.FILL);

        dotRadius = a.getDimension(5, 4.0f);
        dotSpacing = a.getDimensionPixelSize(3, 4);
        strokeDots = a.getBoolean(4, false);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(a.getColor(2, R.color.view_pager_page_dot_current_color));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                        14,
                                                        getResources().getDisplayMetrics()));
        textBounds = new Rect();

        a.recycle();
    }

    public void setOnPagerPageChangeListener(final OnPagerPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * The pager must already have an adapter, since the initial count is read from it, and the
     * indicator starts at position 0.
     */
    public void setPager(final LompsaViewPager pager) {
        viewPager = pager;
        pager.setOnHierarchyChangeListener(this);
        viewPager.setPageChangeListener(this);
        update(viewPager.getAdapter().getCount(), 0);
    }

    @Override
    public final void onPageChanged(final int newPosition) {
        try {
            /*
             * If index position is on the left side of "middle dot"
             * move to right, otherwise move to left
             */
            final boolean moveRight;
            // Dot index of the new position, because two pages share one dot.
            final int index = (int) Math.floor(newPosition / 2.0f);
            moveRight = currentIndex <= index;

            int addAmount = 0;
            if(newPosition > 0) {
                addAmount = moveRight ? 1 : -1;
            }

            // Example: from currentIndex 0, newPosition 3 gives index 1 and moveRight true, so
            // landPosition is 4. With 4 children that passes the last index 3, so it falls back to
            // 2. Position 0 always stays 0.
            int landPosition = newPosition > 0 ? newPosition + addAmount : 0;
            if(newPosition % 2 != 0 && landPosition > viewPager.getChildCount() - 1) {
                landPosition = newPosition - 1;
            }

            // The listener is detached while the pager is moved programmatically, so a change the
            // pager reports for this jump is not delivered back here, and then it is reattached.
            viewPager.setPageChangeListener(null);
            viewPager.setCurrentItem(landPosition, true);
            viewPager.setPageChangeListener(this);
            // Here the count comes from the pager's child views, whereas setPager and the
            // hierarchy callbacks use the adapter count.
            update(viewPager.getChildCount(), landPosition);
        } catch (final Exception ex) {
            // Ignored
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Seven dots or fewer are drawn as circles; more switches to the text counter.
        final boolean drawDots = pageCount <= MAX_DOT_COUNT;
        final String text = String.format("%d / %d", (currentIndex + 1), pageCount);
        final int viewWidth = getMeasuredWidth();
        final int widthFromPaddings = (getPaddingLeft() + getPaddingRight());

        int contentWidth = drawDots ?
                                   dotsWidth() :
                                   (int) (textPaint.measureText(text) + widthFromPaddings);
        final int diffSum = viewWidth - contentWidth;

        // Example: width 100, no padding, three dots of radius 4 and spacing 4 give contentWidth
        // 32 and diffSum 68, so the centres fall at 38, 50 and 62 and the row sits centred.
        float dotCenterX = getPaddingLeft() + dotRadius + (diffSum / 2);
        final float dotCenterY = getPaddingTop() +
                ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f);

        if(drawDots) {
            Paint paint;
            for(int i = 0; i < pageCount; i++) {
                if(i < currentIndex) {
                    paint = previousPaint;
                    // With strokeDots the shared previous and next paints are switched to 1px
                    // outlines, while the current dot keeps its fill.
                    if(strokeDots) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1f);
                    }
                } else if(i == currentIndex) {
                    paint = currentPaint;
                } else {
                    paint = nextPaint;
                    if(strokeDots) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1f);
                    }
                }

                canvas.drawCircle(dotCenterX, dotCenterY, dotRadius, paint);
                dotCenterX += dotRadius * 2 + dotSpacing;
            }
        } else {
            // In text mode the vertical centre is used as the text baseline, and x is the offset
            // computed for the first dot, including dotRadius.
            canvas.drawText(text, dotCenterX, dotCenterY, textPaint);
        }
    }

    /**
     * Each dot takes its diameter plus one spacing, the trailing spacing is removed and horizontal
     * padding is added; for example, 3 dots of radius 4 and spacing 4 give 3 * 12 - 4 = 32 plus
     * padding.
     */
    private int dotsWidth() {
        return pageCount * ((int) (dotRadius * 2) + dotSpacing) - dotSpacing +
                (getPaddingLeft() + getPaddingRight());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final String text = String.format("%d / %d", (currentIndex + 1), pageCount);
        // The text is measured even in dot mode, but textBounds is only used when there are more
        // than MAX_DOT_COUNT dots.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        final boolean drawDots = pageCount <= MAX_DOT_COUNT;
        int width = drawDots ? dotsWidth() : textBounds.width();
        int height = drawDots ?
                             getPaddingTop() + getPaddingBottom() + (int) (dotRadius * 2) :
                             textBounds.height();

        // For an EXACTLY spec the larger of content size and spec size is kept, and resolveSize
        // then yields the spec size for that mode.
        if(widthMode == MeasureSpec.EXACTLY) {
            width = Math.max(width, widthSize);
        }

        if(heightMode == MeasureSpec.EXACTLY) {
            height = Math.max(height, heightSize);
        }

        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                             resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Adding or removing a pager child recounts from the adapter and keeps the pager's current
        // item.
        update(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        update(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
    }

    /**
     * Example: count 5 gives ceil(2.5) = 3 dots, and updatePosition 4 lands on dot 2. A count of 0
     * stays 0.
     */
    private void update(final int count, final int updatePosition) {
        int availableCount = count;
        // Two pages per dot
        if (availableCount > 0) {
            availableCount = (int) Math.ceil(availableCount / 2.0f);
        }
        // Invalidates only when the dot count or the position actually changed.
        if (availableCount != this.pageCount || updatePosition != position) {
            this.pageCount = availableCount;
            position = updatePosition;

            // Index of the dot holding the position
            currentIndex = (int) Math.floor(updatePosition / 2.0f);
            invalidate();
        }
    }

    public interface OnPagerPageChangeListener {
    }

}
