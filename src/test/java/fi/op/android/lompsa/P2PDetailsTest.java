package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.PageNavigator;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;
import fi.op.android.lompsa.widget.LompsaCurrencyEditText;
import fi.op.android.lompsa.widget.LompsaCurrencyEditTextContainer;
import fi.op.android.lompsa.widget.LompsaTextView;
import o.PaymentMainMenuUXFlow;

/**
 * Part 3, details: P2PTransactionDetails2Page as its real opener shows it — the pay flow's
 * controller pushes it with the backend's answer once a payment is swiped through.
 * (Pending: joins with the pay-flow cluster.)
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
        controller.amountPage.onActive();
        SignedIn.await(() -> PageNavigator.findPage(P2PTransactionDetails2Page.class) != null);
        SignedIn.idle();
        P2PTransactionDetails2Page details = PageNavigator.findPage(P2PTransactionDetails2Page.class);
        assertNotNull(details.payment);
        assertEquals(-1250, details.payment.amount.intValue());
        assertEquals(activity.getString(R.string.p2p_transaction_details_title_pending_payment),
                ((LompsaTextView) details.findViewById(R.id.viewpager_header_text)).getText().toString());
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

    private static PaymentMainMenuUXFlow controller(PaymentFlowPage page) {
        try {
            java.lang.reflect.Field field = PaymentFlowPage.class.getDeclaredField("paymentController");
            field.setAccessible(true);
            return (PaymentMainMenuUXFlow) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
