package common;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for pagers shown with a SlidingTabLayout: besides the page titles it tells
 * whether each tab shows its new-item indicator.
 */
public abstract class TabPagerAdapter extends PagerAdapter {

    /**
     * Visibility of the new-item indicator on the tab at the position (View.VISIBLE/GONE).
     */
    public int getNewItemVisibility(int position) {
        return View.GONE;
    }
}
