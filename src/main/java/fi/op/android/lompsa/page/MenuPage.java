package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.qrcode.QRCodePage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewPaymentListFragment;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.LompsaViewPager;

import java.util.ArrayList;
import java.util.List;

import common.PageNavigator;
import o.Layout;
import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;
import o.ApiError;
import o.PaymentDetails;
import o.PaymentListItem;
import o.PaymentRequestWrapper;
import o.PaymentPayload;

/**
 * The main page, under all others. Its pager shows the menu contents side by side: the payment
 * lists first, the main view last.
 */
@Layout(R.layout.page_menu)
public class MenuPage extends Page {

    @BindView(R.id.main_menu_viewpager)
    protected LompsaViewPager mMainMenuViewPager;

    protected final List<PageContent> contents = new ArrayList<>();

    /** The main view (MenuPageMainViewFragment), the pager's last content; made with the page. */
    public MenuPageMainViewFragment mainViewFragment;

    /** Set while a page opened from the main view's menus (a group page) is over the menu. */
    public boolean subPageOpen;

    /** Set when the onboarding flow has ended on this page. */
    public boolean onboardingDone;

    /** What reads the menu's contents again (the payment lists call it when their state changes). */
    public interface MenuController {
        void refresh();
    }

    public final MenuController menuController = this::refresh;

    /** Set by requestRefresh(): the menu's contents are to be read again; refresh() clears it. */
    public boolean pendingRefresh;

    public MenuPage(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        MenuPageMainViewPaymentListFragment paymentLists = new MenuPageMainViewPaymentListFragment(this);
        paymentLists.initialize();
        contents.add(paymentLists);
        mainViewFragment = new MenuPageMainViewFragment(this);
        mainViewFragment.initialize();
        contents.add(mainViewFragment);
        mMainMenuViewPager.setAdapter(new ContentAdapter());
        closeMenu();
    }

    /**
     * The main view is set up: the pager stands on it.
     */
    public void prepareMainView() {
        closeMenu();
    }

    public void setSubPageOpen(boolean open) {
        subPageOpen = open;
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
     * Moves the pager to the payment lists, the first of its contents (the main view header's
     * payments button); showInstantly skips the scroll.
     */
    public void showPayments(boolean showInstantly) {
        if (mMainMenuViewPager != null && !contents.isEmpty()) {
            mMainMenuViewPager.setCurrentItem(0, !showInstantly);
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

    /** Set by setGroupMode: the split button found payment groups (MainViewPaymentBuddies). */
    public boolean groupMode;

    /**
     * The split button's group mode (the user has payment groups): on, the pager moves to the payment
     * lists, whose tabs hold the groups.
     */
    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
        if (groupMode) {
            showPayments(false);
        }
    }

    /**
     * Lets o.PageRegistry.get answer with the menu page (the payment lists register it).
     */
    public static void register() {
        o.PageRegistry.register(MenuPage.class);
    }

    /** The QR page (show and read a QR code), made over the menu by the first showQrCode(). */
    public QRCodePage qrCodePage;

    /**
     * Opens the QR page over the menu (the main view header's QR button).
     */
    public void showQrCode() {
        if (qrCodePage == null) {
            qrCodePage = new QRCodePage(this);
            qrCodePage.initialize();
            addView(qrCodePage);
        }
        qrCodePage.setVisibility(VISIBLE);
        qrCodePage.setup();
    }

    /**
     * Shows the menu again: the QR page over it stops scanning and is hidden.
     */
    public void show() {
        if (qrCodePage != null && qrCodePage.getVisibility() == VISIBLE) {
            qrCodePage.stopScanning();
            qrCodePage.setVisibility(GONE);
        }
    }

    /**
     * Whether the user can pay (the main view's state: accounts or cards and p2p registered);
     * core.UserController reloads the budget on its events only then.
     */
    public void setPaymentsEnabled(boolean enabled) {
        core.UserController.getInstance().paymentsEnabled = enabled;
    }

    /** The strong (bank) authentication's result, shown by the main view. */
    public void setTupasAuthenticationStatus(boolean authenticated) {
        if (mainViewFragment != null) {
            mainViewFragment.setTupasAuthenticationStatus(authenticated);
        }
    }

    /** The signed-in user's profile: the main view greets the user by name. */
    public void setUserProfile(o.UserProfile profile) {
        if (mainViewFragment != null) {
            mainViewFragment.showWelcome(profile);
        }
    }

    /** The main view's services have changed: a refresh asked for meanwhile is done now. */
    public void updateServiceViews() {
        if (pendingRefresh) {
            refresh();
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
            // The payment lists read the user's payments again (a payment was made).
            common.ServiceLocator.get(o.PaymentModel.class).start(null);
        }
    }

    /**
     * Opens a payment's details over the menu (the pay flow's result, a list row); showInstantly
     * skips the details page's opening animation. Items that are no payment open nothing.
     */
    public void showPayment(Object payment, boolean showInstantly) {
        if (payment instanceof PaymentPayload) {
            PaymentListItem item = new PaymentListItem();
            item.payment = (PaymentPayload) payment;
            payment = item;
        }
        if (payment instanceof PaymentListItem && ((PaymentListItem) payment).payment != null) {
            PaymentListItem item = (PaymentListItem) payment;
            String phoneNumber = item.payment.recipient != null ? item.payment.recipient.phoneNumber : null;
            PageNavigator.push(new P2PTransactionDetails2Page(getContext(), item, phoneNumber, showInstantly));
        }
    }

    /** Opens a row of a payment list (history, the main view's lists). */
    public void openItem(Object item, boolean showInstantly) {
        if (item instanceof PaymentDetails) {
            // A payment request: its details page with what it can be paid from (accepting needs them).
            String id = ((PaymentDetails) item).requestId;
            ApiClient.send(api -> BaseResponse.parseResponse(api.endpoints.getPaymentRequest(id)).body(), new ApiClient.Callback() {
                @Override
                public void onSuccess(BaseResponse response) {
                    PageNavigator.push(new P2PTransactionDetails2Page(getContext(), (PaymentRequestWrapper) response, showInstantly));
                }

                @Override
                public void onError(ApiError error) {
                    error.showError(MenuPage.this);
                }

                @Override
                public void onComplete() {
                }
            });
            return;
        }
        showPayment(item, showInstantly);
    }

    public void openItem(Object item) {
        openItem(item, true);
    }

    /**
     * Opens the payment history (MainViewLatestPayments' show-all button): all the user's payments,
     * no account or contact chosen. The page has no instant form, so showInstantly changes nothing.
     */
    public void showPaymentHistory(boolean showInstantly) {
        PageNavigator.push(new PaymentHistoryPage(getContext(), null, null));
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
            PageContent content = contents.get(position);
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
