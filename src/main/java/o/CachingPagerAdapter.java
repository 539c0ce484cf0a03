/*
 * Keeps one view per page position in a SparseArray, so the pager gets the same view back for a
 * position until that page is destroyed or the data set changes. Subclasses supply views through
 * the one-argument instantiateItem. The pager's two-argument override calls it only when the cache
 * misses, initializes PageContent views, adds the view to the container and stores it. destroyItem
 * and notifyDataSetChanged drop entries from the cache. The view itself is the page key, so
 * isViewFromObject compares by identity.
 */
package o;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import fi.op.android.lompsa.pagecontent.PageContent;

/**
 * Pager adapter that caches its page views.
 */
public class CachingPagerAdapter extends BasePagerAdapter {
    private final SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Returns the cached view at the position, or null.
     */
    public View getCachedView(int position) {
        // SparseArray.get yields null for an absent key, so a miss falls through to the null
        // return.
        if (viewCache.get(position) != null) {
            return viewCache.get(position);
        }
        return null;
    }

    /**
     * Makes the page view for the position, when it is not cached. Subclasses give their pages.
     */
    public View instantiateItem(int position) {
        // With this default, the pager's instantiateItem returns null and caches nothing.
        return null;
    }

    public int getCacheLimit(int position) {
        return 8;
    }

    /**
     * Call to clear the cache.
     */
    @Override
    public final void notifyDataSetChanged() {
        // The cache is emptied before super notifies, so pages rebuilt after the change get fresh
        // views, not stale cached ones.
        viewCache.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int index) {
        // Only a miss builds, initializes and attaches a view; a hit returns the stored view
        // without adding it to the container again.
        if (viewCache.get(index) == null) {
            final View cachedView = instantiateItem(index);
            // Nothing is cached for a null view, so the next call for this index asks the subclass
            // again.
            if (cachedView == null) {
                return null;
            }

            if (cachedView instanceof PageContent) {
                ((PageContent) cachedView).initialize();
            }

            // A null container fails instanceof, so the view is still cached and returned but is
            // not added anywhere.
            View viewGroupView = viewGroup;
            if (!(viewGroupView instanceof ViewGroup)) {
                viewGroupView = null;
            }
            View addable = viewGroupView;

            if (addable != null) {
                ((ViewGroup) addable).addView(cachedView);
            }
            viewCache.put(index, cachedView);
            return cachedView;
        } else {
            return viewCache.get(index);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return null;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Dropping the entry makes a later instantiateItem for this position build a new view.
        viewGroup.removeView((View) obj);
        viewCache.remove(i);
    }
}
