/*
 * Shows a horizontally scrolling row of tabs tied to a ViewPager whose adapter must be a
 * TabPagerAdapter. setViewPager rebuilds one inflated tab per page and widens the tabs to share
 * any screen width they leave free. An internal page listener keeps the strip's selectedPosition,
 * positionOffset and scroll position in step with paging, restyles titles on selection and passes
 * each event on to the listener given to setOnPageChangeListener. Tab clicks map the clicked view
 * back to its index and switch pages. onAttachedToWindow scrolls to and bolds the current tab only
 * if setViewPager already ran.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import o.ScreenSize;
import common.TabPagerAdapter;
import fi.op.android.lompsa.R;

public class SlidingTabLayout extends HorizontalScrollView {
    private final SlidingTabStrip mTabStrip;

    @Nullable
    private ViewPager viewPager;
    /**
     * Left margin in pixels kept before a tab when scrolling to it, so part of the previous tab
     * stays visible.
     */
    private int scrollOffset;

    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Nullable
    private PageChangeListener ownPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        Resources resources = getResources();
        int scrollOffsetDips = 24;

        // 24dp in pixels, truncated: density 2.0 gives 48, density 1.5 gives 36.
        scrollOffset = (int) (scrollOffsetDips * resources.getDisplayMetrics().density);

        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {

        // Resetting before binding means a null argument leaves an empty strip and detaches from
        // the old pager.
        mTabStrip.removeAllViews();
        mTabStrip.selectedPosition = 0;
        mTabStrip.positionOffset = 0f;

        if (this.viewPager != null && ownPageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(ownPageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {

            // Set our own OnPageChangeListener
            ownPageChangeListener = new PageChangeListener();
            viewPager.addOnPageChangeListener(ownPageChangeListener);

            // The adapter must be a non-null TabPagerAdapter; it supplies the count, titles and
            // new-item visibility.
            TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) viewPager.getAdapter();
            // One listener serves every tab because it finds the index by view identity.
            TabClickListener tabClickListener = new TabClickListener();

            for (int i = 0; i < tabPagerAdapter.getCount(); i++) {
                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, mTabStrip, false);

                TextView mTextView = tabView.findViewById(R.id.title);
                mTextView.setText(tabPagerAdapter.getPageTitle(i));
                tabView.setOnClickListener(tabClickListener);
                NewItemIndicator newItemIndicator = tabView.findViewById(R.id.new_item_indicator);
                newItemIndicator.setVisibility(tabPagerAdapter.getNewItemVisibility(i));

                mTabStrip.addView(tabView);
            }
            // Clamps the pager's item to a valid tab index: item 5 with 3 tabs gives 2, and no
            // tabs gives max(0, -1) = 0.
            mTabStrip.selectedPosition = Math.max(0, Math.min(viewPager.getCurrentItem(), mTabStrip.getChildCount() - 1));

            // Here we resize tabs to fit the container. Tab titles widths are measured first with Bold
            // style, summed up and finally the tabs are resized to fit the measured size.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int availableSpace = 0;
            LompsaTextView TextView;
            for (int i=0; i< mTabStrip.getChildCount(); i++) {
                TextView = mTabStrip.getChildAt(i).findViewById(R.id.title);
                TextView.setFont(LompsaTextView.Font.FONT_BOLD);
                mTabStrip.getChildAt(i).measure(measureSpec, measureSpec);
                availableSpace += mTabStrip.getChildAt(i).getMeasuredWidth();
                // Titles go back to regular; the selected one is bolded later by onPageSelected or
                // onAttachedToWindow.
                TextView.setFont(LompsaTextView.Font.FONT_REGULAR);
            }

            // Leftover width is the screen width minus the tabs' summed bold widths. If the tabs
            // are already wider, they keep their natural size and the view scrolls.
            availableSpace = (int) ScreenSize.width()-availableSpace;

            if (availableSpace>0) {
                for (int i=0; i<mTabStrip.getChildCount(); i++) {
                    View v = mTabStrip.getChildAt(i);
                    // Dividing what remains by the tabs still left makes rounding remainders go to
                    // later tabs: 10 px over 3 tabs gives 3, 3, 4.
                    int amountToGrow = (availableSpace/(mTabStrip.getChildCount()-i));
                    availableSpace -= amountToGrow;
                    // New width is the bold-measured width plus this tab's share.
                    v.getLayoutParams().width = v.getMeasuredWidth() + amountToGrow;
                    v.requestLayout();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {

            TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) viewPager.getAdapter();
            int position = viewPager.getCurrentItem();
            scrollToTab(position, 0);

            // Guards a pager item beyond the number of tabs before styling that tab.
            if (mTabStrip.getChildCount() > position) {
                LompsaTextView mTextView = mTabStrip.getChildAt(position).findViewById(R.id.title);
                mTextView.setFont(LompsaTextView.Font.FONT_BOLD);
                NewItemIndicator newItemIndicator = mTabStrip.getChildAt(position).findViewById(R.id.new_item_indicator);
                newItemIndicator.setVisibility(tabPagerAdapter.getNewItemVisibility(position));
            }
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = mTabStrip.getChildCount();
        // Out-of-range or empty input does nothing, so callers may pass any position.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // positionOffset here is a pixel distance already added to the tab's left edge.
            int x = selectedChild.getLeft() + positionOffset;

            // Only the first tab at rest scrolls to its exact left edge. Otherwise the margin is
            // subtracted, e.g. left 300 with scrollOffset 48 scrolls to 252.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                x -= scrollOffset;
            }

            scrollTo(x, 0);
        }
    }

    /**
     * Switches the pager to the tapped tab; styling then follows from the pager's own callbacks.
     */
    final class TabClickListener implements OnClickListener {
        @Override
        public void onClick(final View v) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                if (v == mTabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Receives ViewPager events, drives the strip and scroll, then forwards each event.
     */
    final class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Last reported scroll state, read by onPageSelected to tell whether a drag or settle is
         * in progress.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            // Feeds the strip's indicator interpolation and redraws it for each scroll frame.
            mTabStrip.selectedPosition = position;
            mTabStrip.positionOffset = positionOffset;
            mTabStrip.invalidate();

            View selectedTitle = (ConstraintLayout) mTabStrip.getChildAt(position);
            // Turns the fractional offset into pixels of the current tab: 0.25 of a 200 px tab
            // gives 50 px, so scrolling follows the drag.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {

            TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) viewPager.getAdapter();

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).findViewById(R.id.title).setSelected(false);
            }
            // position is assumed to be a valid tab index here.
            mTabStrip.getChildAt(position).findViewById(R.id.title).setSelected(true);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                LompsaTextView mTextView = mTabStrip.getChildAt(i).findViewById(R.id.title);
                if (i == position) {
                    mTextView.setFont(LompsaTextView.Font.FONT_BOLD);
                } else {
                    mTextView.setFont(LompsaTextView.Font.FONT_REGULAR);
                }
                NewItemIndicator newItemIndicator = mTabStrip.getChildAt(i).findViewById(R.id.new_item_indicator);
                // Every tab's new-item indicator is refreshed from the adapter on each selection,
                // not only the selected one's.
                newItemIndicator.setVisibility(tabPagerAdapter.getNewItemVisibility(i));
            }

            // During a drag or settle, onPageScrolled already moves the indicator, so it is
            // snapped here only when the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.selectedPosition = position;
                mTabStrip.positionOffset = 0.0f;
                mTabStrip.invalidate();
                scrollToTab(position, 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
