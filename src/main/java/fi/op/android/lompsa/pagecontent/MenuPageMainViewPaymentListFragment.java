/*
 * Shows the payment area as a three-tab pager for own payments, groups and messages, under a
 * titled header with a back button. onViewCreated builds the tab adapter and takes the start tab
 * from a reflectively loaded class. It reports each tab switch to that kind of class and to
 * analytics, and hooks a listener into the shared session state that rebuilds the pager on change.
 * The listener is registered at once and then follows the root view's window attachment. selectTab
 * and getCurrentItem let callers steer the pager once onViewCreated has run.
 */
package fi.op.android.lompsa.pagecontent;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaViewPager;
import fi.op.android.lompsa.widget.SlidingTabLayout;

import common.AnalyticsKeys;
import o.AnalyticsTracker;
import common.AppContext;
import o.Layout;
import common.OnChangeListener;
import o.ReflectionLoader;
import common.PageNavigator;
import common.SessionState;
import common.TabPagerAdapter;
import o.TextFormatter;

@Layout(R.layout.menu_page_main_view_payment_list_view)
public class MenuPageMainViewPaymentListFragment extends PageContent {
    private Page _page;
    /**
     * Kept in a field because the session-state listener sets it on the pager again on every
     * change.
     */
    protected TabPagerAdapter _adapter;
    public View rootView;

    public MenuPageMainViewPaymentListFragment(Page page) {
        super(page);
        _page = page;
    }

    @BindView(R.id.sliding_tabs)
    protected SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.payment_loyalty_title)
    protected LompsaTextView mTitle;
    @BindView(R.id.payment_intro_view_pager)
    protected LompsaViewPager mViewPager;

    @Override
    public final void onViewCreated(View rootView) {
        this.rootView = rootView;

        // The resource text is lowercased before TextFormatter.capitalize, so the header's casing
        // comes from the formatter and not from how the string resource is written.
        String title = getContext().getString(R.string.menu_page_payment_list_title).toLowerCase();
        mTitle.setText(TextFormatter.capitalize(title));

        // A limit of 3 is at least the number of other tabs, so from any selected tab all the rest
        // fall within it.
        mViewPager.setOffscreenPageLimit(3);
        _adapter = new TabPagerAdapter() {
            @Override
            public final CharSequence getPageTitle(int position) {
                // Positions 0 to 2 map to the own payments, groups and messages captions; anything
                // else falls back to the base adapter.
                switch (position) {
                    case 0:
                        return getContext().getString(R.string.my_payments);

                    case 1:
                        return getContext().getString(R.string.GroupMessages_groups);

                    case 2:
                        return getContext().getString(R.string.GroupMessages_Messages);

                    default:
                        return super.getPageTitle(position);
                }
            }

            @Override
            public final int getNewItemVisibility(int position) {
                // Only the messages tab can show the new-item marker, and only while the session
                // reports unread items: an unread count of 3 gives VISIBLE, 0 gives GONE.
                switch (position) {
                    case 0:
                    case 1:
                        return GONE;
                    case 2:
                        if (AppContext.getInstance().state.getUnreadCount() > 0) {
                            return VISIBLE;
                        } else {
                            return GONE;
                        }
                    default:
                        return super.getNewItemVisibility(position);
                }
            }

            @Override
            public final View instantiateItem(int position) {
                switch (position) {
                    case 0:
                        return new MenuPageMainViewAllPaymentListFragment(page);
                    case 1:
                        return new MenuPageMainViewGroupListFragment(page);
                    case 2:
                        return new MenuPageMainViewMessagesListFragment(page);
                    default:
                        return null;
                }
            }

            @Override
            public final int getCount() {
                return 3;
            }

            @Override
            public final int getItemPosition(Object object) {
                return -2;
            }
        };

        this.mViewPager.setAdapter(_adapter);
        this.mSlidingTabLayout.setViewPager(this.mViewPager);
        // The start tab comes from a static method of a reflectively loaded class
        int startItem;
        try {
            try {
                startItem = (Integer) ((Class) ReflectionLoader.loadClass(View.MeasureSpec.getSize(0) + 742,
                        19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) TextUtils.indexOf("", "", 0)))
                        .getMethod("IconCompatParcelizer", null).invoke(null, null);
            } catch (Throwable e) {
                // Method.invoke wraps an exception thrown by the called method; its cause, when
                // present, is rethrown so the method's own exception is what propagates.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow passes the throwable on unchecked, so a failure here ends onViewCreated
            // before the start tab is set or any listener is added.
            throw sneakyThrow(thrown);
        }
        this.mViewPager.setCurrentItem(startItem);

        this.mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Hands the selected tab to a static method of a reflectively loaded class
                try {
                    try {
                        // The selected position is boxed into the argument array for the static
                        // int-taking method; its Boolean result is unboxed and then dropped.
                        Object[] args = {position};
                        int classId = ExpandableListView.getPackedPositionType(0L) + 742;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        ((Boolean) ((Class) ReflectionLoader.loadClass(classId,
                                19 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("IconCompatParcelizer", int.class)
                                .invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }

                // The tag starts as the groups page, so position 1, and any position other than 0
                // and 2, is reported as groups.
                String tag = AnalyticsKeys.PAGE_GROUPS;

                if (position == 0) {
                    tag = AnalyticsKeys.PAGE_ALL_PAYMENTS;
                } else if (position == 2) {
                    tag = AnalyticsKeys.PAGE_MESSAGES;
                    // Selecting messages also logs an activity event: a session status of 0 is
                    // reported as active, any other status as inactive.
                    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.LABEL,
                            (AppContext.getInstance().state.getStatus() == 0) ? AnalyticsKeys.ACTION_ACTIVE : AnalyticsKeys.ACTION_INACTIVE);
                }

                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.EVENT_PAGE_VIEW, AnalyticsKeys.LABEL, tag);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });

        SessionState state = AppContext.getInstance().state;
        OnChangeListener listener = new OnChangeListener() {
            @Override
            public final void onChanged() {
                // The selected tab is read before the adapter is set again and restored right
                // after, so a state change leaves the user on the same tab.
                int currentItem = getCurrentItem();
                mViewPager.setAdapter(_adapter);
                mViewPager.setCurrentItem(currentItem);
                // The adapter is then told its data changed, so values such as the messages unread
                // marker can be picked up again.
                _adapter.notifyDataSetChanged();
                // The null checks cover the case where no menu page is found or it has no menu
                // controller yet.
                MenuPage page = PageNavigator.findPage(MenuPage.class);
                if (page != null && page.menuController != null) {
                    page.menuController.refresh();
                }
            }
        };

        // The listener stays on the shared session state's list while the root view is attached,
        // and each onChanged rebuilds the pager.
        state.listeners.add(listener);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener was already added during onViewCreated, so the contains check stops
                // the first attach from adding it a second time; after a detach it is added back.
                if (!state.listeners.contains(listener)) {
                    state.listeners.add(listener);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing on detach stops the shared session state from rebuilding a pager that
                // is off screen.
                state.listeners.remove(listener);
            }
        });
    }

    /**
     * The first three constants follow tab positions 0, 1 and 2; LAST_POSITION keeps whatever tab
     * is current.
     */
    public enum Tab {
        ALL_PAYMENTS_POSITION,
        GROUPS_POSITION,
        MESSAGES_POSITION,
        LAST_POSITION
    }

    /**
     * Maps a Tab constant to a pager index, for example MESSAGES_POSITION to index 2; a null
     * tabIdx throws a NullPointerException from the enum switch.
     */
    public final void selectTab(Tab tabIdx) {
        switch (tabIdx) {
            case ALL_PAYMENTS_POSITION:
                this.mViewPager.setCurrentItem(0);
                break;
            case GROUPS_POSITION:
                this.mViewPager.setCurrentItem(1);
                break;
            case MESSAGES_POSITION:
                this.mViewPager.setCurrentItem(2);
                break;
            case LAST_POSITION:
                this.mViewPager.setCurrentItem(mViewPager.getCurrentItem());
                break;
        }
    }

    public final int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @OnClick(R.id.payment_loyalty_back_button)
    protected void onLoayltyBackClicked() {
        _page.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
