/*
 * Draws a page indicator for a LompsaViewPager: a row of dots for passed, current and upcoming
 * pages when there are at most seven pages, otherwise a centred "current / total" text label.
 * setPager registers the view as the pager's hierarchy and page-change listener and seeds the
 * state from the adapter. Page changes and child additions or removals all go through setState,
 * which stores count and index, redraws, and forwards the new index to an optional listener.
 * onMeasure and onDraw choose between dots and label with the same seven-page threshold, so size
 * and drawing stay consistent.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import fi.op.android.lompsa.R;

public class ViewPagerPageDotIndicator extends View implements LompsaViewPager.PageChangeListener, ViewGroup.OnHierarchyChangeListener {
    private int currentPage;
    private int pageCount;
    private float dotRadius;
    private int dotSpacing;
    private boolean hollowDots;
    private LompsaViewPager pager;
    private Paint inactivePaint;
    private Paint activePaint;
    private Paint passedPaint;
    private Paint labelPaint;
    private Rect labelBounds;
    private OnPageChangedListener pageChangeListener;

    public ViewPagerPageDotIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerPageDotIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerPageDotIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by their index within this styleable. The label reuses the active
        // dot's colour index.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerPageDotIndicator, defStyle, 2131952344);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(typedArray.getColor(0, 2131099851));
        inactivePaint.setStyle(Paint.Style.FILL);
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(typedArray.getColor(2, 2131099674));
        activePaint.setStyle(Paint.Style.FILL);
        passedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        passedPaint.setColor(typedArray.getColor(1, 2131099851));
        passedPaint.setStyle(Paint.Style.FILL);
        // When unset, the radius falls back to 4 pixels and the spacing to 4 pixels, since these
        // defaults are raw pixel values.
        this.dotRadius = typedArray.getDimension(5, 4.0F);
        this.dotSpacing = typedArray.getDimensionPixelSize(3, 4);
        this.hollowDots = typedArray.getBoolean(4, false);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint.setColor(typedArray.getColor(2, 2131099674));
        this.labelPaint.setStyle(Paint.Style.FILL);
        // 14 dp is converted to pixels for the current display, e.g. 28 px at density 2.
        this.labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, this.getResources().getDisplayMetrics()));
        this.labelBounds = new Rect();
        typedArray.recycle();
    }

    public void setOnPagerPageChangeListener(OnPageChangedListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Requires the pager to have an adapter. The indicator always starts on page 0, whatever item
     * the pager currently shows.
     */
    public void setPager(LompsaViewPager viewPager) {
        this.pager = viewPager;
        this.pager.setOnHierarchyChangeListener(this);
        this.pager.setPageChangeListener(this);
        this.setState(this.pager.getAdapter().getCount(), 0);
    }

    @Override
    public final void onPageChanged(int position) {
        // Only the index changes here; the page count is refreshed by the hierarchy callbacks.
        this.setState(this.pageCount, position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean reasonableNumberOfPages = this.pageCount <= 7;
        String currentPageText = String.format("%d / %d", this.currentPage + 1, this.pageCount);

        int width = this.getMeasuredWidth();
        // The label width is measured from the same formatted text that is drawn, plus horizontal
        // padding.
        int neededWidth = reasonableNumberOfPages ? this.calculateDotsWidth() : (int)(this.labelPaint.measureText(currentPageText) + (float)this.getPaddingLeft() + (float)this.getPaddingRight());
        // Centres the content in the measured width. Example: width 200, three dots with radius 4,
        // spacing 4 and no padding need 32 px, giving an offset of 84, so the first dot centre is
        // at 88.
        int xOffset = (width - neededWidth) / 2;
        float startLeft = (float)this.getPaddingLeft() + this.dotRadius + (float)xOffset;
        // The circle is drawn at startTop + dotRadius, so each dot centre sits at paddingTop plus
        // half the measured height.
        float startTop = (float)this.getPaddingTop() + ((float)(this.getMeasuredHeight() / 2) - this.dotRadius);
        if (reasonableNumberOfPages) {
            for (int i = 0; i < this.pageCount; ++i) {
                Paint paint;
                if (i < this.currentPage) {
                    paint = this.passedPaint;
                    if (this.hollowDots) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1.0F);
                    }
                } else if (i == this.currentPage) {
                    paint = this.activePaint;
                } else {
                    paint = this.inactivePaint;
                    if (this.hollowDots) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1.0F);
                    }
                }

                canvas.drawCircle(startLeft, startTop + this.dotRadius, this.dotRadius, paint);
                // Advances by one diameter plus the spacing, matching the per-dot step in
                // calculateDotsWidth.
                startLeft += this.dotRadius * 2.0F + (float)this.dotSpacing;
            }
        } else {
            // startTop is used as the text baseline here.
            canvas.drawText(currentPageText, startLeft, startTop, this.labelPaint);
        }

    }

    private int calculateDotsWidth() {
        // n dots have only n - 1 gaps, hence one spacing is subtracted. Example: 3 dots, radius 4,
        // spacing 4, no padding: 3 * (8 + 4) - 4 = 32.
        return this.pageCount * ((int)(this.dotRadius * 2.0F) + this.dotSpacing) - this.dotSpacing + this.getPaddingLeft() + this.getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        String currentPageText = String.format("%d / %d", this.currentPage + 1, this.pageCount);
        this.labelPaint.getTextBounds(currentPageText, 0, currentPageText.length(), this.labelBounds);
        boolean reasonableNumberOfPages = this.pageCount <= 7;
        // In label mode the measured size is the text bounds alone, without padding.
        int measuredWidth = reasonableNumberOfPages ? calculateDotsWidth() : this.labelBounds.width();
        int measuredHeight = reasonableNumberOfPages ? this.getPaddingTop() + this.getPaddingBottom() + (int)(this.dotRadius * 2.0F) : this.labelBounds.height();

        // The exact case means that the parent layout specified the exact dimensions, so we do not
        // have any freedom to mess with the measured width. If it's not exact, which can happen
        // if the layout is set to wrap_content, it does not matter what we do but to set it in a
        // way that covers the content.
        int width = widthMode == MeasureSpec.EXACTLY ? Math.max(measuredWidth, widthSize) : measuredWidth;
        int height = heightMode == MeasureSpec.EXACTLY ? Math.max(measuredHeight, heightSize) : measuredHeight;
        // resolveSize then caps the chosen size to the spec's limit for AT_MOST and uses the exact
        // size for EXACTLY.
        this.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Re-reading both count and current item lets pages added or removed from the pager update the
     * indicator.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        this.setState(this.pager.getAdapter().getCount(), this.pager.getCurrentItem());
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        this.setState(this.pager.getAdapter().getCount(), this.pager.getCurrentItem());
    }

    private void setState(int pageCount, int pageIndex) {
        // Unchanged state is ignored, avoiding redundant redraws and listener calls. When only the
        // count changes, the listener still receives the current index.
        if (pageCount != this.pageCount || pageIndex != this.currentPage) {
            this.pageCount = pageCount;
            this.currentPage = pageIndex;
            this.invalidate();
            if (this.pageChangeListener != null) {
                this.pageChangeListener.onPageChanged(pageIndex);
            }
        }

    }

    public interface OnPageChangedListener {
        void onPageChanged(int pageIndex);
    }
}
