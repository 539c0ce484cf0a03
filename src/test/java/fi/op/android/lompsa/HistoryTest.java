package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.PageNavigator;
import core.ApiClient;
import core.UserSession;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentHistoryPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import o.ApiError;
import o.CognitoSessionManager;
import o.EventBus;
import o.PaymentCall;
import o.PaymentDetails;
import o.PaymentHistoryAdapter;
import o.PaymentListItem;
import o.PaymentListReadyEvent;
import o.PaymentListUpdatingEvent;
import o.PaymentOptionPayload;

/**
 * The payment history: PaymentHistoryPage as the app opens it, from the main view's
 * latest payments (MainViewLatestPayments' show-all button -> MenuPage.showPaymentHistory), listing
 * the signed-in user's payments from the backend stand-in; a row opens the payment's details.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
        // The profile the app loads after sign-in (rows without an image show the user's own).
        SignedIn.await(() -> UserSession.getInstance().profile != null);
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** Pays the amount (cents) to the number with the pay flow's own request; the backend's payment. */
    static PaymentListItem pay(String id, int cents, String message, String receiver) {
        PaymentOptionPayload payload = new PaymentOptionPayload();
        payload.amount = cents;
        payload.receiverId = receiver;
        payload.message = message;
        final Object[] answer = {null};
        ApiClient.send(new PaymentCall(id, payload), new ApiClient.Callback() {
            @Override public void onSuccess(BaseResponse response) { answer[0] = response; }
            @Override public void onError(ApiError error) { answer[0] = error; }
            @Override public void onComplete() { }
        });
        SignedIn.await(() -> answer[0] != null);
        return (PaymentListItem) answer[0];
    }

    /** The main view's latest payments card: its show-all button. */
    private static RecyclerView openHistory(int rows) {
        View latest = PageNavigator.findPage(MenuPage.class).findViewById(R.id.main_view_latest);
        latest.findViewById(R.id.show_all).performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof PaymentHistoryPage);
        SignedIn.idle();
        RecyclerView list = PageNavigator.findPage(PaymentHistoryPage.class).findViewById(R.id.payment_history_list);
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void showAllPaymentsListsThemAndARowOpensItsDetails() {
        pay("pay-1", 1250, "Lunch", "0401234567");
        pay("pay-2", 500, "Coffee", "0401234567");
        RecyclerView list = openHistory(2);
        String shown = SignedIn.texts(list);
        assertTrue(shown, shown.contains("Lunch|") && shown.contains("Coffee|"));

        SignedIn.tapRow(list, "Lunch");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        P2PTransactionDetails2Page details = (P2PTransactionDetails2Page) PageNavigator.getCurrentPage();
        assertEquals("pay-1", details.payment.paymentId);
        assertEquals(-1250, details.payment.amount.intValue());
    }

    /** While the payments list reloads, rows open nothing; when it is ready the page lists it again. */
    @Test
    public void rowsWaitWhileTheListReloads() {
        pay("pay-1", 1250, "Lunch", "0401234567");
        RecyclerView list = openHistory(1);
        EventBus.post(new PaymentListUpdatingEvent());
        SignedIn.tapRow(list, "Lunch");
        assertNull(PageNavigator.findPage(P2PTransactionDetails2Page.class));

        pay("pay-2", 500, "Coffee", "0401234567");
        EventBus.post(new PaymentListReadyEvent());
        SignedIn.await(() -> list.getAdapter().getItemCount() == 2);
    }

    /**
     * A payment to a number not in Pivo waits; then the user pays a friend who is: the reloaded
     * list shows that payment done, its icon without the waiting tint of the row bound before.
     */
    @Test
    public void aDonePaymentsIconKeepsNoWaitingTint() throws Exception {
        String me = SignedIn.phone;
        SignedIn.signUp();
        String friend = SignedIn.phone;
        SignedIn.send("POST", "users/v1/devices", "{\"id_token\":\"" + CognitoSessionManager.getInstance(null).session.getIdToken() + "\"}");
        SignedIn.logIn(me);
        pay("pay-1", 1250, "Lunch", "0401234567");
        RecyclerView list = openHistory(1);
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.payment_row_icon)).getColorFilter());

        pay("pay-2", 500, "Coffee", friend);
        EventBus.post(new PaymentListReadyEvent());
        SignedIn.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.payment_row_icon);
            assertEquals(SignedIn.texts(row), SignedIn.texts(row).contains("Lunch|"), icon.getColorFilter() != null);
        }
    }

    /** A friend's request, listed waiting, is declined: the reloaded history's row no longer reads waiting. */
    @Test
    public void aDeclinedRequestsRowKeepsNoWaitingStatus() throws Exception {
        SignedIn.requestFromAFriend();
        RecyclerView list = openHistory(2);
        String waiting = list.getContext().getString(R.string.payment_history_status_pending);
        TextView status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payment_row_status);
        assertEquals(waiting, status.getText().toString());

        assertEquals(200, SignedIn.send("POST", "payments/v1/requests/request-1/decline", "{}"));
        EventBus.post(new PaymentListReadyEvent());
        SignedIn.await(() -> ((PaymentDetails) ((PaymentHistoryAdapter) list.getAdapter()).items.get(0)).status == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        status = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payment_row_status);
        assertNotEquals(waiting, status.getText().toString());
    }
}
