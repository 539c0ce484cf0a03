package common;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import fi.op.android.lompsa.pagecontent.PageContent;

/**
 * A pager whose pages are views made on demand by position; a PageContent is initialized when it
 * is made. Each position keeps its view, so instantiateItem gives the same view again.
 */
public abstract class ViewPagerAdapter extends PagerAdapter {
    private final SparseArray<View> views = new SparseArray<>();

    public abstract View instantiateItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view == null) {
            view = instantiateItem(position);
            if (view instanceof PageContent) {
                ((PageContent) view).initialize();
            }
            views.put(position, view);
        }
        if (view.getParent() == null) {
            container.addView(view);
            // A PageContent leaves the event bus when it is detached (destroyItem): back in the pager, it listens again.
            o.EventBus.register(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
