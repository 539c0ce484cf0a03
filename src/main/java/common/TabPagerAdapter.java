package common;

import android.view.View;

/**
 * Pager adapter for pagers shown with a SlidingTabLayout: besides the page titles it tells
 * whether each tab shows its new-item indicator. Its pages are views made by position
 * (ViewPagerAdapter.instantiateItem(int) [= createView]).
 */
public abstract class TabPagerAdapter extends ViewPagerAdapter {

    /**
     * Visibility of the new-item indicator on the tab at the position (View.VISIBLE/GONE).
     */
    public int getNewItemVisibility(int position) {
        return View.GONE;
    }
}
