package common;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main view's saldo pager: one page per view in views (accounts, cards, the category page),
 * built by MainViewSaldoViewer, which changes the list and then calls notifyDataSetChanged().
 */
public final class SaldoPagerAdapter extends PagerAdapter {
    public final List<View> views = new ArrayList<>();

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
