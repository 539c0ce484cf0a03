package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.PaymentHistoryPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import o.CognitoSessionManager;
import o.PaymentMethodsModel;
import static org.junit.Assert.assertNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.modifyFavorites.ModifyFavoritesProfilePage;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import common.PageNavigator;
import common.ServiceLocator;
import core.ApiClient;
import o.ApiError;
import o.BaseModel;
import o.ContactSearcher;
import o.EventBus;
import o.FavoriteRequest;
import o.PaymentContactsModel;
import o.PaymentMainMenuUXFlow;
import o.PermissionsGrantedEvent;

/**
 * Payments: choosing whom to pay. The contact step's selector, PaymentContactSelector2
 * (address-book contacts and favourites), through ModifyFavoritesProfilePage, pushed the way
 * Pivo2ProfilePage opens it; and the pay flow from the main view's pay and request buttons: the
 * contact step's choice, the amount, the swipe, what the backend answers and what the main view shows then.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /** The device's address book (ContactsContract's phone rows). */
    public static class AddressBook extends ContentProvider {
        /** The user has deleted every contact. */
        static boolean emptied;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!emptied) {
                cursor.addRow(new Object[]{1, "+358401111111", "Anna Aho"});
                cursor.addRow(new Object[]{2, "0402222222", "Bert Berg"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Favourites an earlier test's user loaded are dropped.
        ServiceLocator.get(PaymentContactsModel.class).cancel();
        activity = SignedIn.start();
        SignedIn.signIn();
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(Pivo.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EventBus.post(new PermissionsGrantedEvent());
        SignedIn.idle();
    }

    @After
    public void tearDown() throws Exception {
        AddressBook.emptied = false;
        ServiceLocator.get(PaymentContactsModel.class).cancel();
        ContactSearcher.results.clear();
        SignedIn.stop();
    }

    /** Typing in the search box narrows the list: by name, and by a number typed in its local form. */
    @Test
    public void searchBoxNarrowsTheContacts() {
        PaymentContactSelector2 selector = openSelector();
        assertEquals(2, selector.contactsSelector.adapter.getItemCount());
        ContactSearchBox box = searchBox();

        box.searchEditText.setText("bert");
        SignedIn.idle();
        assertEquals(1, selector.contactsSelector.adapter.getItemCount());
        assertEquals("Bert Berg", ContactSearcher.results.get(0).getName());

        box.searchEditText.setText("040 111");
        SignedIn.idle();
        assertEquals(1, selector.contactsSelector.adapter.getItemCount());
        assertEquals("Anna Aho", ContactSearcher.results.get(0).getName());
    }

    /** Every contact deleted from the address book: the list empties once the address book tells of the change. */
    @Test
    public void contactsDeletedFromTheAddressBookLeaveTheList() {
        PaymentContactSelector2 selector = openSelector();
        assertEquals(2, selector.contactsSelector.adapter.getItemCount());
        AddressBook.emptied = true;
        Pivo.getInstance().getContentResolver().notifyChange(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null);
        SignedIn.idle();
        assertEquals(0, selector.contactsSelector.adapter.getItemCount());
    }

    /** On the pay flow's contact step of a user without favourites, the list "bert" narrowed stays narrowed. */
    @Test
    public void contactStepSearchStaysNarrowedWithoutFavourites() throws Exception {
        PaymentFlowPage flow = openFlow(R.id.pay_btn);
        ((ContactSearchBox) flow.findViewById(R.id.contact_searchbox)).searchEditText.setText("bert");
        SignedIn.idle();
        assertEquals(1, selector(flow).contactsSelector.adapter.getItemCount());
    }

    /** With ten favourites, the heart of another contact opens the limit dialog and nothing is sent. */
    @Test
    public void eleventhFavouriteIsRefused() {
        // Ten favourites, added with the app's own request.
        int[] added = {0};
        for (int i = 0; i < 10; i++) {
            ApiClient.send(new FavoriteRequest("+35850000000" + i, "Friend " + i, true), new ApiClient.Callback() {
                @Override public void onSuccess(BaseResponse response) { added[0]++; }
                @Override public void onError(ApiError error) { }
                @Override public void onComplete() { }
            });
        }
        SignedIn.await(() -> added[0] == 10);
        PaymentContactsModel favourites = ServiceLocator.get(PaymentContactsModel.class);
        favourites.start(null);
        SignedIn.await(() -> favourites.getState() == BaseModel.State.READY && favourites.getContacts().size() == 10);
        PaymentContactSelector2 selector = openSelector();
        searchBox().searchEditText.setText("anna");
        SignedIn.idle();
        heartOfFirstRow(selector).performClick();
        SignedIn.idle();

        PDialog dialog = (PDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.favourites_limit_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        favourites.start(null);
        SignedIn.await(() -> favourites.getState() == BaseModel.State.READY);
        assertEquals(10, favourites.getContacts().size());
    }

    /** The main view's pay button: "bert" in the contact step's search, his row, 12,50 and the swipe pay him (his number from the address book). */
    @Test
    public void contactChosenOnTheContactStepIsPaid() throws Exception {
        PaymentFlowPage flow = openFlow(R.id.pay_btn);
        ((ContactSearchBox) flow.findViewById(R.id.contact_searchbox)).searchEditText.setText("bert");
        SignedIn.idle();
        ViewGroup rows = selector(flow).contactsSelector.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        SignedIn.tapRow(rows, "Bert Berg");
        P2PTransactionDetails2Page details = pay(flow, "12,50");
        assertEquals(-1250, details.payment.amount.intValue());
        assertEquals("+358402222222", details.payment.recipient.phoneNumber);
    }

    /** The share flow: Anna's row tapped, the list searched again, and her row tapped once more is no longer selected. */
    @Test
    public void contactTappedAgainInTheShareFlowIsUnselected() {
        PageNavigator.push(new PaymentFlowPage(activity, PaymentMainMenuUXFlow.FlowType.SHARE, "", "", "Lunch"));
        SignedIn.idle();
        PaymentFlowPage flow = PageNavigator.findPage(PaymentFlowPage.class);
        ContactSearchBox box = flow.findViewById(R.id.contact_searchbox);
        ViewGroup rows = selector(flow).contactsSelector.recyclerView;
        box.searchEditText.setText("anna");
        SignedIn.idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        SignedIn.tapRow(rows, "Anna Aho");
        box.searchEditText.setText("ann");
        SignedIn.idle();
        rows.layout(0, 0, 480, 800);
        assertTrue(rows.getChildAt(0).isSelected());
        SignedIn.tapRow(rows, "Anna Aho");
        rows.layout(0, 0, 480, 800);
        assertFalse(rows.getChildAt(0).isSelected());
    }

    /**
     * The main view's request button: another user's number typed (use-number button), 6,00 and a message, and
     * the swipe send the request: its details show it asked of them, the asker's payment history lists it open,
     * theirs lists it; once they pay it (its row, accept, the swipe) the asker's lists it paid, with their payment.
     */
    @Test
    public void requestTypedOnTheContactStepReachesTheOtherUserAndIsPaid() throws Exception {
        String me = SignedIn.phone;
        SignedIn.signUp();
        String friend = SignedIn.phone;
        SignedIn.send("POST", "users/v1/devices", "{\"id_token\":\"" + CognitoSessionManager.getInstance(null).session.getIdToken() + "\"}");
        SignedIn.logIn(me);
        PaymentFlowPage flow = openFlow(R.id.request_btn);
        typeNumber(flow, "0" + friend.substring(4));
        PaymentMainMenuFlowAmount amount = P2PDetailsTest.controller(flow).amountPage;
        ((TextView) amount.findViewById(R.id.payment_flow_message_editor)).setText("Sauna");
        SignedIn.await(() -> P2PDetailsTest.controller(flow).requestSnapshot != null);
        ((LompsaCurrencyEditTextContainer) amount.findViewById(R.id.payment_amount_container)).editText.setText("6,00");
        SignedIn.idle();
        SignedIn.swipe(amount.findViewById(R.id.lompsa_swipe_button));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        SignedIn.idle();
        P2PTransactionDetails2Page details = (P2PTransactionDetails2Page) PageNavigator.getCurrentPage();
        String shown = SignedIn.texts(details);
        assertTrue(shown, shown.contains("6,00") && shown.contains("Sauna"));
        assertEquals(activity.getString(R.string.p2p_transaction_details_title_payment_request),
                ((TextView) details.findViewById(R.id.viewpager_header_text)).getText().toString());

        String pending = activity.getString(R.string.payment_history_status_pending);
        String asked = SignedIn.texts(history(2));
        assertTrue(asked, asked.contains("|Sauna|6,00|") && asked.contains(pending));
        PageNavigator.popTo(MenuPage.class);
        RecyclerView latest = PageNavigator.findPage(MenuPage.class).findViewById(R.id.main_view_latest).findViewById(R.id.payment_list);
        SignedIn.await(() -> {
            latest.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            latest.layout(0, 0, 480, 1600);
            return SignedIn.texts(latest).contains("|Sauna|6,00|");
        });
        assertTrue(SignedIn.texts(latest), SignedIn.texts(latest).contains("|Sauna|6,00|"));

        SignedIn.logIn(friend);
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI9612345600000793\"}"));
        RecyclerView list = history(2);
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).contains("Sauna"));
        SignedIn.tapRow(list, "Sauna");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.b_transaction_accept_pay_request_accept).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof Pivo2AcceptP2PPaymentRev3Page);
        SignedIn.idle();
        SignedIn.swipe(PageNavigator.getCurrentPage().findViewById(R.id.swipe_to_reject_toggle));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page
                && ((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment != null);

        SignedIn.logIn(me);
        // The request's row, the separator, and the payment it was answered with.
        String paid = SignedIn.texts(history(3));
        assertTrue(paid, paid.contains("|Sauna|6,00|") && !paid.contains(pending)
                && paid.contains(activity.getString(R.string.payment_history_status_received)));
    }

    /** The main view's show-all (MainViewLatestPayments) over MenuPage: the payment history once it lists the rows. */
    private static RecyclerView history(int rows) {
        PageNavigator.popTo(MenuPage.class);
        SignedIn.idle();
        PageNavigator.findPage(MenuPage.class).findViewById(R.id.main_view_latest).findViewById(R.id.show_all).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentHistoryPage);
        RecyclerView list = PageNavigator.getCurrentPage().findViewById(R.id.payment_history_list);
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** 2 600,00 is over the daily transfer limit (2 500,00): the refusal's dialog shows the backend's title and text. */
    @Test
    public void paymentOverTheDailyLimitShowsTheRefusal() throws Exception {
        PaymentFlowPage flow = openFlow(R.id.pay_btn);
        typeNumber(flow, "0401234567");
        PaymentMainMenuFlowAmount amount = P2PDetailsTest.controller(flow).amountPage;
        SignedIn.await(() -> ((TextView) amount.findViewById(R.id.payment_option_swipe)).getText().toString().contains("0785"));
        ((LompsaCurrencyEditTextContainer) amount.findViewById(R.id.payment_amount_container)).editText.setText("2600,00");
        SignedIn.idle();
        SignedIn.swipe(amount.findViewById(R.id.lompsa_swipe_button));
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof PDialog && ShadowDialog.getLatestDialog().isShowing());
        PDialog dialog = (PDialog) ShadowDialog.getLatestDialog();
        assertEquals("Daily limit exceeded", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.body)).getText().toString().contains("daily limit"));
        assertNull(PageNavigator.findPage(P2PTransactionDetails2Page.class));
    }

    /**
     * After sign-in the app loads the main view: the services grid and the account's saldo page; a payment made
     * through the pay flow then shows in the main view's latest payments, and the saldo page shows what is left.
     */
    @Test
    public void mainViewIsLoadedAfterSignInAndAfterAPayment() throws Exception {
        MenuPage menu = PageNavigator.findPage(MenuPage.class);
        RecyclerView grid = menu.findViewById(R.id.view_servicesgrid);
        SignedIn.await(() -> grid.getChildCount() > 0);
        PaymentFlowPage flow = openFlow(R.id.pay_btn);
        ViewGroup saldo = menu.findViewById(R.id.saldo_switcher);
        SignedIn.await(() -> SignedIn.texts(saldo).contains("Account 0785|951,20"));
        typeNumber(flow, "0401234567");
        pay(flow, "12,50");
        RecyclerView latest = menu.findViewById(R.id.main_view_latest).findViewById(R.id.payment_list);
        SignedIn.await(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 0);
    }

    /**
     * A payment to someone who is not a user waits: the payment history says so; it leaves the account,
     * whose balance the next payment's lookup shows less the 12,50.
     */
    @Test
    public void paymentToANonUserWaitsAndLeavesTheAccount() throws Exception {
        PaymentFlowPage flow = openFlow(R.id.pay_btn);
        typeNumber(flow, "0401234567");
        pay(flow, "12,50");
        RecyclerView list = history(1);
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).contains(activity.getString(R.string.payment_history_status_pending)));
        PageNavigator.popTo(MenuPage.class);
        SignedIn.idle();
        PageNavigator.findPage(MenuPage.class).findViewById(R.id.pay_btn).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentFlowPage);
        SignedIn.idle();
        PaymentFlowPage again = (PaymentFlowPage) PageNavigator.getCurrentPage();
        typeNumber(again, "0401234567");
        TextView source = P2PDetailsTest.controller(again).amountPage.findViewById(R.id.payment_option_swipe);
        SignedIn.await(() -> source.getText().toString().contains("0785"));
        assertTrue(source.getText().toString(), source.getText().toString().contains("938,70"));
    }

    /** With two accounts, the amount page's source chooser lists each by name and balance. */
    @Test
    public void sourceChooserRowsShowTheAccounts() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI9612345600000793\"}"));
        PaymentFlowPage flow = openFlow(R.id.pay_btn);
        typeNumber(flow, "0401234567");
        PaymentMainMenuFlowAmount amount = P2PDetailsTest.controller(flow).amountPage;
        SignedIn.await(() -> P2PDetailsTest.controller(flow).balanceSnapshot != null);
        SignedIn.idle();
        amount.findViewById(R.id.payment_flow_payment_method).performClick();
        SignedIn.idle();
        String rows = SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(rows, rows.contains("Account 0793 (1 513,43)|") && rows.contains("Account 0785 (951,20)|"));
    }

    /** The account p2p payments go to, then the main view's pay flow opened by its button (payment, request). */
    private PaymentFlowPage openFlow(int button) throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        // The account was added behind the app's back: its items are loaded again, as its own account pages do.
        ServiceLocator.get(PaymentMethodsModel.class).start(null);
        SignedIn.await(() -> core.UserController.getInstance().paymentsEnabled);
        PageNavigator.findPage(MenuPage.class).findViewById(button).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentFlowPage);
        SignedIn.idle();
        return (PaymentFlowPage) PageNavigator.getCurrentPage();
    }

    /** A number typed into the contact step's search box, chosen with its use-number button. */
    private static void typeNumber(PaymentFlowPage flow, String number) {
        ((ContactSearchBox) flow.findViewById(R.id.contact_searchbox)).searchEditText.setText(number);
        SignedIn.idle();
        flow.findViewById(R.id.use_phone_number).performClick();
        SignedIn.idle();
    }

    /** The amount typed on the amount page, once it has looked the payment up, and the swipe: the payment's details. */
    private static P2PTransactionDetails2Page pay(PaymentFlowPage flow, String euros) {
        PaymentMainMenuFlowAmount amount = P2PDetailsTest.controller(flow).amountPage;
        SignedIn.await(() -> ((TextView) amount.findViewById(R.id.payment_option_swipe)).getText().toString().contains("0785"));
        ((LompsaCurrencyEditTextContainer) amount.findViewById(R.id.payment_amount_container)).editText.setText(euros);
        SignedIn.idle();
        SignedIn.swipe(amount.findViewById(R.id.lompsa_swipe_button));
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page
                && ((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment != null);
        return (P2PTransactionDetails2Page) PageNavigator.getCurrentPage();
    }

    private static PaymentContactSelector2 selector(View page) {
        List<PaymentContactSelector2> found = new ArrayList<>();
        find(page, found);
        return found.get(0);
    }

    private PaymentContactSelector2 openSelector() {
        PageNavigator.push(new ModifyFavoritesProfilePage(activity));
        SignedIn.idle();
        List<PaymentContactSelector2> found = new ArrayList<>();
        find(PageNavigator.getCurrentPage(), found);
        PaymentContactSelector2 selector = found.get(0);
        PaymentContactSelector2.search(selector, "");
        SignedIn.idle();
        return selector;
    }

    private static ContactSearchBox searchBox() {
        return PageNavigator.getCurrentPage().findViewById(R.id.modify_favorites_search);
    }

    private static View heartOfFirstRow(PaymentContactSelector2 selector) {
        ViewGroup list = selector.contactsSelector.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0).findViewById(R.id.favourite_icon);
    }

    private static void find(View view, List<PaymentContactSelector2> out) {
        if (view instanceof PaymentContactSelector2) {
            out.add((PaymentContactSelector2) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
