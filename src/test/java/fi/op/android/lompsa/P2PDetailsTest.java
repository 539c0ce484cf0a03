package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.PaymentHistoryPage;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;
import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;
import fi.op.android.lompsa.widget.LompsaCurrencyEditText;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import common.ServiceLocator;
import o.BaseModel;
import o.PaymentModel;
import o.PaymentMainMenuUXFlow;
import o.PaymentMethodsModel;

/**
 * Payment details: P2PTransactionDetails2Page as its real opener shows it — the pay flow's
 * controller pushes it with the backend's answer once a payment is swiped through; from it the bill
 * split (share flow -> BillSplitTransactionDetailsPage), and a payment request accepted from the
 * payment history (request details -> Pivo2AcceptP2PPaymentRev3Page).
 */
@RunWith(RobolectricTestRunner.class)
public class P2PDetailsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
        SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}");
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** A 12.50 payment to 0401234567, who has not signed up, opens its details as a waiting (delayed) payment of -12.50. */
    @Test
    public void paymentShowsItsDetailsFromTheBackend() {
        PageNavigator.push(new PaymentFlowPage(activity, PaymentMainMenuUXFlow.FlowType.PAYMENT, "0401234567", "1250.00", "Lunch"));
        SignedIn.idle();
        PaymentMainMenuUXFlow controller = controller(PageNavigator.findPage(PaymentFlowPage.class));
        SignedIn.await(() -> ((TextView) controller.amountPage.findViewById(R.id.payment_option_swipe)).getText().toString().contains("0785"));
        controller.amountPage.onActive();
        SignedIn.await(() -> PageNavigator.findPage(P2PTransactionDetails2Page.class) != null);
        SignedIn.idle();
        P2PTransactionDetails2Page details = PageNavigator.findPage(P2PTransactionDetails2Page.class);
        assertNotNull(details.payment);
        assertEquals(-1250, details.payment.amount.intValue());
        assertEquals(activity.getString(R.string.p2p_transaction_details_title_pending_payment),
                ((LompsaTextView) details.findViewById(R.id.viewpager_header_text)).getText().toString());
    }

    /**
     * Split: the paid 12.50's split button opens the share flow; three numbers typed in its search
     * box (use-number button) and continue lead to the amount page, whose swipe creates and sends the
     * bill split: its details page shows the split 12.50.
     */
    @Test
    public void splitOfAPaymentOpensTheBillSplitDetails() {
        loadPaymentMethods();
        PageNavigator.push(new PaymentFlowPage(activity, PaymentMainMenuUXFlow.FlowType.PAYMENT, "0401234567", "1250.00", "Lunch"));
        SignedIn.idle();
        PaymentMainMenuUXFlow paid = controller(PageNavigator.findPage(PaymentFlowPage.class));
        SignedIn.await(() -> ((TextView) paid.amountPage.findViewById(R.id.payment_option_swipe)).getText().toString().contains("0785"));
        paid.amountPage.onActive();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.button_split_request).performClick();
        SignedIn.idle();
        PaymentFlowPage flow = (PaymentFlowPage) PageNavigator.getCurrentPage();
        for (String number : new String[]{"0401111111", "0402222222", "0403333333"}) {
            addNumber(flow, number);
        }
        flow.findViewById(R.id.payment_bill_split_continue).performClick();
        SignedIn.idle();
        controller(flow).amountPage.onActive();
        SignedIn.await(() -> PageNavigator.findPage(BillSplitTransactionDetailsPage.class) != null);
        SignedIn.idle();
        String shown = SignedIn.texts(PageNavigator.findPage(BillSplitTransactionDetailsPage.class));
        assertTrue(shown, shown.contains("Bill split|12,50") && shown.contains("+358401111111||4,16"));
    }

    /** A split swiped without an amount asks no one to pay: the backend refuses it and the error dialog shows, no details. */
    @Test
    public void splitWithoutAnAmountIsRefused() {
        loadPaymentMethods();
        PageNavigator.push(new PaymentFlowPage(activity, PaymentMainMenuUXFlow.FlowType.SHARE, "", "", "Lunch"));
        SignedIn.idle();
        PaymentFlowPage flow = PageNavigator.findPage(PaymentFlowPage.class);
        for (String number : new String[]{"0401111111", "0402222222", "0403333333"}) {
            addNumber(flow, number);
        }
        flow.findViewById(R.id.payment_bill_split_continue).performClick();
        SignedIn.idle();
        controller(flow).amountPage.onActive();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof PDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.network_error_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertNull(PageNavigator.findPage(BillSplitTransactionDetailsPage.class));
    }

    /** The number typed into the share flow's search box, added with its use-number button. */
    private static void addNumber(PaymentFlowPage flow, String number) {
        ((ContactSearchBox) flow.findViewById(R.id.contact_searchbox)).searchEditText.setText(number);
        SignedIn.idle();
        java.util.List<common.Contact> rows = rows(controller(flow).contactPage);
        int count = rows.size();
        flow.findViewById(R.id.use_phone_number).performClick();
        // A bill split's new row waits for its number's lookup to answer (which clears its loading).
        common.Contact typed = rows.size() > count ? rows.get(count) : null;
        SignedIn.await(() -> typed == null || !typed.loading);
        SignedIn.idle();
    }

    /** The contact page's bill split rows. */
    @SuppressWarnings("unchecked")
    private static java.util.List<common.Contact> rows(fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact page) {
        try {
            java.lang.reflect.Field field = fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact.class.getDeclaredField("contacts");
            field.setAccessible(true);
            return (java.util.List<common.Contact>) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Accept: a friend's bill split asks this user for 6.00 (a payment request). The history (the main
     * view's show-all) lists it; its row opens the request's details, whose accept button opens the
     * accept page; the swipe pays it: the paid payment's details show and no request is open any more.
     */
    @Test
    public void requestOfAFriendsBillSplitIsPaidOnTheAcceptPage() throws Exception {
        SignedIn.requestFromAFriend();
        PageNavigator.findPage(MenuPage.class).findViewById(R.id.main_view_latest).findViewById(R.id.show_all).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentHistoryPage);
        RecyclerView list = PageNavigator.getCurrentPage().findViewById(R.id.payment_history_list);
        // The request's row and the separator under the requests.
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        SignedIn.tapRow(list, "Pizza");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.b_transaction_accept_pay_request_accept).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof Pivo2AcceptP2PPaymentRev3Page);
        SignedIn.idle();
        ((Pivo2AcceptP2PPaymentRev3Page) PageNavigator.getCurrentPage()).onActive();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page
                && ((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment != null);
        assertEquals(-600, ((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment.amount.intValue());
        // The payment keeps the request's message.
        assertEquals("Pizza", ((P2PTransactionDetails2Page) PageNavigator.getCurrentPage()).payment.message);
        PaymentModel payments = ServiceLocator.get(PaymentModel.class);
        payments.start(null);
        SignedIn.await(() -> payments.getState() == BaseModel.State.READY);
        assertEquals(0, payments.getPendingCount());
    }

    /** A pay flow opened with 1250 cents shows 12.50 in the amount field once set up (the page's posted restore). */
    @Test
    public void givenAmountShowsInEuros() {
        PageNavigator.push(new PaymentFlowPage(activity, PaymentMainMenuUXFlow.FlowType.PAYMENT, "0401234567", "1250.00", "Lunch"));
        SignedIn.idle();
        LompsaCurrencyEditText field = ((LompsaCurrencyEditTextContainer) controller(PageNavigator.findPage(PaymentFlowPage.class))
                .amountPage.findViewById(R.id.payment_amount_container)).editText;
        assertEquals(12.50, field.parseValue(field.getText().toString()), 0.001);
    }

    /** The amount field takes at most 9999.99: a fifth whole digit is refused and the text stays 1234. */
    @Test
    public void amountOverTheLimitIsRefused() {
        PageNavigator.push(new PaymentFlowPage(activity, PaymentMainMenuUXFlow.FlowType.PAYMENT, "0401234567", "", "Lunch"));
        SignedIn.idle();
        PaymentMainMenuFlowAmount amount = controller(PageNavigator.findPage(PaymentFlowPage.class)).amountPage;
        for (String digit : new String[]{"1", "2", "3", "4", "5"}) {
            amount.onDigit(digit);
        }
        LompsaCurrencyEditText field = ((LompsaCurrencyEditTextContainer) amount.findViewById(R.id.payment_amount_container)).editText;
        assertEquals(1234.0, field.parseValue(field.getText().toString()), 0.001);
    }

    /**
     * With two accounts to pay from, the bank lets the user choose: the pay button's flow, a number
     * typed in its search box, leads to the amount page, whose hint under the pay-with line tells so.
     */
    @Test
    public void choosableSourceShowsItsHint() throws Exception {
        SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI9612345600000793\"}");
        loadPaymentMethods();
        PageNavigator.findPage(MenuPage.class).findViewById(R.id.pay_btn).performClick();
        SignedIn.idle();
        PaymentFlowPage flow = (PaymentFlowPage) PageNavigator.getCurrentPage();
        addNumber(flow, "0401234567");
        TextView hint = controller(flow).amountPage.findViewById(R.id.payment_option_additional_info);
        SignedIn.await(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.payment_source_hint), hint.getText().toString());
    }

    /** The payment methods loaded again: the account added in setUp is the p2p account the pay flow pays from. */
    private static void loadPaymentMethods() {
        PaymentMethodsModel methods = ServiceLocator.get(PaymentMethodsModel.class);
        methods.start(null);
        SignedIn.await(() -> methods.getState() == BaseModel.State.READY && !methods.getEntries("pivo_p2p").isEmpty());
    }

    static PaymentMainMenuUXFlow controller(PaymentFlowPage page) {
        try {
            java.lang.reflect.Field field = PaymentFlowPage.class.getDeclaredField("paymentController");
            field.setAccessible(true);
            return (PaymentMainMenuUXFlow) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
