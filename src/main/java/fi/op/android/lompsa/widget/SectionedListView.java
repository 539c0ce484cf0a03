/*
 * Extends a searchable list view with a pinned section header, drawn over the top of the list,
 * while list rows are clipped so nothing shows beneath it. The SectionStyle attribute chooses
 * which section view is used. Every non-null adapter is wrapped in a SectionedListAdapter, whose
 * wrapped SectionAdapter gives the section of each position and the visibility of row labels.
 * updateSection runs on every scroll and after every layout pass to track the current section,
 * refresh row labels when it changes and compute the push-up offset. onMeasure must size the
 * section view before layoutSectionView and the offset use its dimensions.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import o.R;
import o.ScreenUtils;
import o.SectionAdapter;
import o.SectionedListAdapter;

public class SectionedListView extends LompsaSearchListView {

    SectionStyle sectionStyle = SectionStyle.GRAY;
    /**
     * Adapter wrapping the section adapter set on this list
     */
    private SectionedListAdapter sectionAdapter;
    /**
     * SectionView which is shown in the header position
     */
    private View sectionView;
    /**
     * Whether the pinned section view is drawn over the list children
     */
    private boolean sectionVisible;
    /**
     * These hold the measured size of the section view, refreshed in each onMeasure and used for
     * its layout and push-up offset.
     */
    private int sectionHeight;
    private int sectionWidth;
    /**
     * This is the height of the most recently added header. updateSection hides the pinned section
     * while the content is not taller than this.
     */
    private int headerHeight = 0;

    /**
     * Vertical shift of the pinned section view, always zero or negative, set while the next
     * section's row pushes it up.
     */
    private int sectionOffset = 0;

    public SectionedListView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SectionedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SectionedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LompsaSectionedListView, 0, 0);
            try {
                // Values 0 to 3 map to GRAY, WHITE, GRAPH_PAST and SEARCH. Any other value falls
                // back to GRAY, and so does a missing attribute, whose default is GRAY's ordinal
                // 0.
                switch (a.getInt(0,
                        SectionStyle.GRAY.ordinal())) {
                    case 0:
                        sectionStyle = SectionStyle.GRAY;
                        break;
                    case 1:
                        sectionStyle = SectionStyle.WHITE;
                        break;
                    case 2:
                        sectionStyle = SectionStyle.GRAPH_PAST;
                        break;
                    case 3:
                        sectionStyle = SectionStyle.SEARCH;
                        break;
                    default:
                        sectionStyle = SectionStyle.GRAY;
                }
            } finally {
                a.recycle();
            }
        }

        // Disable fading edges
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);

        LayoutInflater lInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every enum constant has its own layout, and sectionStyle only ever holds one of them, so
        // layoutId never stays 0.
        int layoutId = 0;
        switch (sectionStyle) {
            case GRAY:
                layoutId = R.layout.section_gray_divider;
                break;
            case WHITE:
                layoutId = R.layout.section_white_divider;
                break;
            case GRAPH_PAST:
                layoutId = R.layout.section_past_divider;
                break;
            case SEARCH:
                layoutId = R.layout.section_search_divider;
        }

        sectionView = lInflater.inflate(layoutId, null);
        // SEARCH colours only the inner container, leaving the section view's own background as
        // its layout sets it.
        switch (sectionStyle) {
            case GRAY:
                sectionView.setBackgroundColor(getResources()
                        .getColor(R.color.gray_divider_background, null));
                break;
            case WHITE:
            case GRAPH_PAST:
                sectionView.setBackgroundColor(getResources()
                        .getColor(R.color.white, null));
                break;
            case SEARCH:
                sectionView.findViewById(R.id.linLayoutContainer).setBackgroundColor(
                        getResources().getColor(R.color.shared_divider_background, null));
                break;
        }

        // updateSection runs on every scroll callback so the pinned section follows the first
        // visible row.
        setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem,
                                       int visibleItemCount, int totalItemCount) {
                updateSection();
            }
        });

        // Posted to run later on the UI thread, when getWidth may already be known. If the width
        // is still 0, the screen width is used instead. The container is then set that width minus
        // the margin_very_big dimension, e.g. 1080 - 64 = 1016 pixels.
        post(new Runnable() {

            public void run() {
                int width;

                if (getWidth() == 0) {
                    width = (int) ScreenUtils.getScreenWidth();
                } else {
                    width = getWidth();
                }
                sectionView.findViewById(R.id.linLayoutContainer).getLayoutParams().width = (int) (width - getResources().getDimension(R.dimen.margin_very_big));
                sectionView.findViewById(R.id.linLayoutContainer).requestLayout();
            }
        });

    }

    @Override
    public void addHeaderView(View v) {
        super.addHeaderView(v);
        // Measuring unspecified gives the header's natural height before layout. Each call
        // replaces headerHeight, so only the last header added counts.
        v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = v.getMeasuredHeight();
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        super.addHeaderView(v, data, isSelectable);
        v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = v.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sectionView != null) {
            sectionView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            sectionHeight = sectionView.getMeasuredHeight();
            sectionWidth = sectionView.getMeasuredWidth();
        }
    }

    @Override
    protected void layoutChildren() {
        // Recomputing after layout covers the first layout and data changes, when no scroll
        // callback fires.
        super.layoutChildren();
        if (sectionView != null) {
            updateSection();
        }
    }

    private void updateSection() {
        // Without a section view or a wrapped adapter there is nothing to pin, so sectionVisible
        // and sectionOffset keep their values.
        if (sectionView == null || (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter()) == null) {
            return;
        }

        boolean changed = false;

        // When the content is no taller than the header, only the header is showing, so the pinned
        // section is hidden.
        if (getContentHeight() > headerHeight) {
            // Determine the currently shown section
            if ((sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter()).shouldShowHeader()) {
                layoutSectionView();
            }

            SectionAdapter baseAdapter = (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter());
            // Subtracting the header rows gives the adapter position of the first visible row,
            // which is negative while a header row is first.
            int firstVisibleViewPosition = getFirstVisiblePosition() - getHeaderViewsCount();
            // Row labels are refreshed only when the current section actually changes, not on
            // every scroll.
            if (baseAdapter.currentSection != baseAdapter
                    .getSectionForPosition(firstVisibleViewPosition)) {
                baseAdapter.currentSection = baseAdapter
                        .getSectionForPosition(firstVisibleViewPosition);
                changed = true;
            }
            if (changed) {
                updateSectionVisibility();
            }

            // This is the adapter position of the row just below the first visible one.
            int firstVisiblePosition = getFirstVisiblePosition() - getHeaderViewsCount() + 1;
            sectionOffset = 0;

            // We need the section separator to render when the section header is at the exact top of the screen (firstVisiblePosition)
            // and when it reaches the distance of section view height from the top.
            if ((sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter())
                    .getSectionForPosition(getFirstVisiblePosition() - getHeaderViewsCount())
                    != (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter())
                    .getSectionForPosition(firstVisiblePosition)
                    && (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter())
                    .getSectionForPosition(firstVisiblePosition) != -1) {
                // With sectionHeight 40 and a first child at top -40 with height 60, the result is
                // -40 + 60 - 40 = -20, so the pinned view is drawn 20 pixels higher. While that
                // child's bottom is still 40 or more below the top, the value is clamped to 0.
                sectionOffset = Math.min(0, getChildAt(0).getTop() + getChildAt(0).getHeight() - sectionHeight);
            }

            sectionVisible = true;
        } else {
            // Make sure that we are not showing any sections
            if ((sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter()).currentSection != (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter())
                    .getSectionForPosition(-1)) {
                (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter())
                        .currentSection = (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter())
                        .getSectionForPosition(-1);
                changed = true;
            }

            if (changed) {
                updateSectionVisibility();
            }

            // The current section was reset to the one reported for position -1, with labels
            // refreshed if that changed it. From here the pinned view is no longer drawn and rows
            // are no longer clipped.
            sectionVisible = false;
        }
    }

    private void layoutSectionView() {
        // The section view is placed at the top-left of the list at its measured size, and
        // dispatchDraw shifts it by sectionOffset when needed.
        sectionView.layout(0, 0, sectionWidth, sectionHeight);

        View leftSectionHeaderView = sectionView.findViewById(R.id.left_section_header);
        leftSectionHeaderView.measure(MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED);
        View rightSectionHeaderView = sectionView.findViewById(R.id.right_section_header);
        // measure(0, 0) equals an unspecified spec of size 0, the same as the left header gets.
        rightSectionHeaderView.measure(0, 0);
        // The left header keeps its left and top, but its right edge becomes the container's left
        // margin plus its measured width.
        int centerHeaderLeft = ((LinearLayout.LayoutParams) sectionView.findViewById(R.id.linLayoutContainer).getLayoutParams()).leftMargin;
        leftSectionHeaderView.layout(leftSectionHeaderView.getLeft(),
                leftSectionHeaderView.getTop(),
                centerHeaderLeft + leftSectionHeaderView.getMeasuredWidth(),
                leftSectionHeaderView.getMeasuredHeight());

        // The right header's box ends at sectionWidth and extends left by its width plus the
        // small_margin_left_right dimension. For example, width 1080, header 200 and margin 16
        // give a left edge of 864.
        rightSectionHeaderView.layout(
                sectionWidth - rightSectionHeaderView.getMeasuredWidth() - (int) getResources().getDimension(R.dimen.small_margin_left_right),
                rightSectionHeaderView.getTop(),
                sectionWidth,
                rightSectionHeaderView.getMeasuredHeight());
    }

    /**
     * Toggles the visibility of the section separator in the list item when the first visible item has changed
     */
    private void updateSectionVisibility() {
        // Child index i maps to adapter position first visible + i - header count, so header rows
        // get negative positions.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i).findViewById(R.id.sectionLabel);
            if (view != null) {
                view.setVisibility((sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter()).getSectionVisibility(getFirstVisiblePosition() + i - getHeaderViewsCount()));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The section view is drawn after the children so it sits on top. super.drawChild is
        // called directly because this class's drawChild clips away the section view's own area.
        super.dispatchDraw(canvas);

        if (sectionVisible) {
            if (sectionOffset != 0) {
                canvas.save();
                canvas.translate(0, sectionOffset);
                super.drawChild(canvas, sectionView, getDrawingTime());
                canvas.restore();
            } else {
                super.drawChild(canvas, sectionView, getDrawingTime());
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret;
        // Keep list children from being drawn under the pinned section view
        if (sectionVisible && sectionView != null) {
            canvas.save();
            // DIFFERENCE removes the section view's area, shortened by a negative offset, from the
            // clip, so rows show only outside it.
            canvas.clipRect(sectionView.getLeft(), sectionView.getTop(),
                    sectionView.getRight(), sectionView.getBottom() + sectionOffset,
                    Region.Op.DIFFERENCE);
            ret = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
        } else {
            ret = super.drawChild(canvas, child, drawingTime);
        }
        return ret;
    }

    @Override
    public void setAdapter(ListAdapter gridAdapter) {
        // A null adapter is passed to the list directly, without wrapping.
        if (gridAdapter == null) {
            super.setAdapter(null);
            return;
        }
        // The adapter must be a SectionAdapter or the cast throws. The wrapper gets the current
        // style so its rows match the pinned view.
        sectionAdapter = new SectionedListAdapter((SectionAdapter) gridAdapter, getContext());
        sectionAdapter.style = sectionStyle;

        super.setAdapter(sectionAdapter);
    }

    public void setDividerColor(int color) {
        // Does nothing before an adapter is set or when the section layout has no bottom divider.
        // Otherwise it colours the pinned divider, hands the colour to the wrapper and notifies
        // the wrapped adapter so rows redraw.
        if (sectionAdapter == null || sectionView.findViewById(R.id.sharedLibraryDivider_BottomDivider) == null) {
            return;
        }

        sectionView.findViewById(R.id.sharedLibraryDivider_BottomDivider).setBackgroundColor(color);
        sectionAdapter.dividerColor = color;
        (sectionAdapter == null ? null : (SectionAdapter) sectionAdapter.getWrappedAdapter()).notifyDataSetChanged();
    }


    /**
     * GRAY's ordinal is the attribute default in initAttributes, so it must stay equal to the
     * number that case maps back to GRAY.
     */
    public enum SectionStyle {
        GRAY, WHITE, GRAPH_PAST, SEARCH
    }
}
