/*
 * Shows a swipeable set of monthly category views over a dimmed, transparent background, with a
 * header that holds the month name, previous and next arrows and a close icon. The pager gets one
 * CategoryMontlyFragment per entry in the month map from BudgetService and opens on the last
 * position. Pager position p maps to map key size - p - 1, so the last position shows key 0.
 * Scrolling stores the position in currentIndex and rebuilds the header, and the arrow buttons
 * move the pager relative to that index. While another page is on top of the navigator, the header
 * instead shows the text that page registered through setHeaderText.
 */
package fi.op.android.lompsa.page.budget;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;

import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;

import java.util.HashMap;

import common.BudgetService;
import common.BudgetUtils;
import common.CategoryChangedEvent;
import common.CategoryMonth;
import common.PageNavigator;
import common.ServiceLocator;
import common.ViewPagerAdapter;
import o.Layout;
import org.greenrobot.eventbus.Subscribe;

@Layout(2131558453)
public class CategoryMonthlyPage extends Page {

    @BindView(R.id.category_monthly_pager)
    protected LompsaViewPager mViewPager;
    @BindView(R.id.header_month)
    protected LompsaTextView mHeaderMonth;
    @BindView(R.id.header_prev_month)
    protected LompsaImageView mHeaderPrevMonth;
    @BindView(R.id.header_next_month)
    protected LompsaImageView mHeaderNextMonth;
    @BindView(R.id.header_cancel)
    protected LompsaImageView mHeaderClose;

    /**
     * Month data keyed by offset, read once when the view is created; its size sets the page count
     * and the position-to-key mapping.
     */
    HashMap<Integer, CategoryMonth> months;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Pager position that the scroll listener last reported; only that listener updates it.
     */
    int currentIndex;

    /**
     * Header text per page object. It is cleared whenever this page itself is current, so it only
     * keeps texts for pages stacked above it.
     */
    private HashMap<Page, String> headerTexts = new HashMap<Page, String>();

    public CategoryMonthlyPage(final Context context) {
        super(context);
    }

    @OnClick(R.id.header_prev_month)
    protected void onPrevMonthClicked() {

        // Smooth-scrolls one page back. At index 0 updateArrows has hidden and disabled this
        // arrow.
        mViewPager.setCurrentItem(currentIndex - 1, true);

    }

    @OnClick(R.id.header_next_month)
    protected void onNextMonthClicked() {

        mViewPager.setCurrentItem(currentIndex + 1, true);
    }

    @Override
    public void onPageShown() {
        updateHeader();
    }

    @Override
    public boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override
    protected void onViewCreated(final View view) {
        super.onViewCreated(view);
        setPageColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        setBackgroundDimFactor(0.6f);
        months = ServiceLocator.get(BudgetService.class).getCategoryMonths();
        pagerAdapter = new ViewPagerAdapter() {
            @Override
            public int getCount() {
                return months.size();
            }

            @Override
            public View instantiateItem(final int position) {
                return new CategoryMontlyFragment(CategoryMonthlyPage.this, position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // Opens on the last position, which maps to month key 0.
        mViewPager.setCurrentItem(months.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a swipe and reports the first visible
                // page, so currentIndex and the header follow the drag and not only the settled
                // page.
                currentIndex = position;
                updateHeader();
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    private void updateArrows(final int position) {

        // The last position has no later month and position 0 has no earlier one. INVISIBLE rather
        // than GONE keeps the arrow's space, so the header layout does not shift.
        if (position == months.size() - 1) {
            mHeaderNextMonth.setVisibility(View.INVISIBLE);
            mHeaderNextMonth.setEnabled(false);
        } else {
            mHeaderNextMonth.setVisibility(View.VISIBLE);
            mHeaderNextMonth.setEnabled(true);
        }

        if (position == 0) {
            mHeaderPrevMonth.setVisibility(View.INVISIBLE);
            mHeaderPrevMonth.setEnabled(false);
        } else {
            mHeaderPrevMonth.setVisibility(View.VISIBLE);
            mHeaderPrevMonth.setEnabled(true);
        }

    }
    /**
     * Also hides the close icon. When this page is current again, updateHeader restores the close
     * icon and the arrows.
     */
    public final void hideNextArrow() {
        mHeaderNextMonth.setVisibility(View.INVISIBLE);
        mHeaderNextMonth.setEnabled(false);
        mHeaderClose.setVisibility(View.INVISIBLE);
    }
    public void setHeaderText(final String text) {
        // The text is stored under the navigator's current page before the check, so updateHeader
        // can show it later while that page is on top. When this page is current, the map is
        // cleared and the month header is rebuilt instead.
        headerTexts.put(PageNavigator.getCurrentPage(), text);
        if (PageNavigator.getCurrentPage() instanceof CategoryMonthlyPage) {
            headerTexts.clear();
            updateHeader();
        } else {
            mHeaderMonth.setText(text);
        }
    }

    public final void updateHeader() {
        if (PageNavigator.getCurrentPage() instanceof CategoryMonthlyPage) {
            headerTexts.clear();
            // Uses the same mapping as the pager: with 12 months, currentIndex 11 reads key 0 and
            // currentIndex 0 reads key 11. The map is fetched again here, while the key comes from
            // the size of the stored months map.
            final CategoryMonth monthData = ServiceLocator.get(BudgetService.class).getCategoryMonths().get(months.size() - currentIndex - 1);
            if (monthData != null) {
                mHeaderMonth.setText(BudgetUtils.formatMonth(monthData.summary.startDate));
            }
            updateArrows(currentIndex);
            mHeaderClose.setVisibility(View.VISIBLE);
        } else {
            // Another page is on top, so show its stored text, which is null if that page never
            // called setHeaderText.
            mHeaderMonth.setText(headerTexts.get(PageNavigator.getCurrentPage()));
        }
    }

    @Subscribe
    public void onCategoryChangedEvent(final CategoryChangedEvent event) {
        if (mViewPager.getAdapter() == null) {
            return;
        }

        // Only a change on the page currently shown is reloaded.
        if (mViewPager.getCurrentItem() != event.position) {
            return;
        }

        // setMonth re-reads this position's month from BudgetService. refreshViews then either
        // rebinds the circles or shows the loading animation.
        CategoryMontlyFragment fragment = (CategoryMontlyFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.transactions = null;
        fragment.setMonth(fragment.position);
        fragment.refreshViews();
    }

}
