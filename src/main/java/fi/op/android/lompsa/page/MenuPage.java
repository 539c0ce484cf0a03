package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.MenuPageContent;
import fi.op.android.lompsa.widget.LompsaViewPager;

import java.util.ArrayList;
import java.util.List;

import common.PageNavigator;
import o.DevelopmentPlatformProvider;

/**
 * The main page, under all others. Its pager shows the menu contents side by side: the menu first,
 * the main view last.
 */
@DevelopmentPlatformProvider(R.layout.page_menu)
public class MenuPage extends Page {

    @BindView(R.id.main_menu_viewpager)
    protected LompsaViewPager mMainMenuViewPager;

    protected final List<MenuPageContent> contents = new ArrayList<>();

    /** Set when the onboarding flow has ended on this page. */
    public boolean onboardingDone;

    /** Set by requestRefresh(): the menu's contents are to be read again; refresh() clears it. */
    public boolean pendingRefresh;

    public MenuPage(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        mMainMenuViewPager.setAdapter(new ContentAdapter());
    }

    /**
     * The main page is never dismissed: back on it leaves the app.
     */
    @Override
    public boolean isDismissible() {
        return false;
    }

    /**
     * Moves the pager off the menu to the main view.
     */
    public void closeMenu() {
        if (mMainMenuViewPager != null && !contents.isEmpty()) {
            mMainMenuViewPager.setCurrentItem(contents.size() - 1);
        }
    }

    /**
     * Whether the pager stands on the menu rather than on the main view (closeMenu's target).
     */
    public boolean isOpen() {
        return mMainMenuViewPager != null && !contents.isEmpty()
                && mMainMenuViewPager.getCurrentItem() != contents.size() - 1;
    }

    /**
     * Hides the page's loader; callable from any thread (the QR reader's scan answers come on
     * OkHttp's).
     */
    public void hideProgress() {
        post(this::hideLoader);
    }

    /**
     * Lets the pager take swipes, or not (the main view's saldo pager stops it while dragged).
     */
    public void setSwipeEnabled(boolean enabled) {
        if (mMainMenuViewPager != null) {
            mMainMenuViewPager.setTouchesAllowed(enabled);
        }
    }

    /**
     * Makes the pager read its contents again.
     */
    public void refresh() {
        pendingRefresh = false;
        if (mMainMenuViewPager != null && mMainMenuViewPager.getAdapter() != null) {
            mMainMenuViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Asks the menu page, when there is one, to read its contents again once what they show has
     * loaded (the main view's services call refresh() when pendingRefresh is set).
     */
    public static void requestRefresh() {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null) {
            menuPage.pendingRefresh = true;
        }
    }

    private final class ContentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MenuPageContent content = contents.get(position);
            container.addView(content);
            return content;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = contents.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
