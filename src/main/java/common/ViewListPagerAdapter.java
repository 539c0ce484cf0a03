/*
 * Pager adapter that serves a list of ready-made views filled by the caller. It adds each view to
 * the pager container and removes it by position, and sizes each page as a fraction of the pager
 * width.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import o.ScreenSize;

public final class ViewListPagerAdapter extends PagerAdapter {
    public List<View> views = new ArrayList<>();

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.views.get(i);
        // Null entries are not added but are still returned as the page key.
        if (view != null) {
            viewGroup.addView(view);
        }
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final float getPageWidth(int i) {
        // In a list of more than one, every page except the last takes 0.45 of the width; a single
        // page also takes 0.45.
        if (this.views.size() <= 1 || i != this.views.size() - 1) {
            return 0.45f;
        }
        // The last page gets a right padding so it can be scrolled fully into view
        if (this.views.size() % 2 != 0) {
            int rightPadding = (int) (ScreenSize.width() * 0.44f);
            List<View> list = this.views;
            list.get(list.size() - 1).setPadding(0, 0, rightPadding, 0);
            return 0.89f;
        }
        int rightPadding = (int) (ScreenSize.width() * 0.2f);
        List<View> list = this.views;
        list.get(list.size() - 1).setPadding(0, 0, rightPadding, 0);
        return 0.65f;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is recreated whenever
        // notifyDataSetChanged is called.
        return -2;
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return null;
    }
}
