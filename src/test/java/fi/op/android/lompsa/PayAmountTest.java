package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaCurrencyEditText;
import common.PaymentLookupRequest;
import core.ApiClient;
import o.ApiError;

/**
 * Part 3, pay: the rules the amount page (PaymentMainMenuFlowAmount, not built yet with its flow)
 * rests on: its amount field refuses an amount over the limit setMaxAmount gives it, and the
 * payment lookup it starts in setup() is refused without a recipient.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAmountTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    /** With a limit of 100 e, typing 50 is kept and one more 0 (500 e) is undone. */
    @Test
    public void amountOverTheLimitIsRefused() {
        LompsaCurrencyEditText field = new LompsaCurrencyEditText(activity);
        field.setMaxValue(100.0);
        field.getText().append("50");
        assertEquals(50.0, field.parseValue(field.getText().toString()), 0.001);
        field.getText().insert(2, "0");
        assertEquals(50.0, field.parseValue(field.getText().toString()), 0.001);
    }

    /** The lookup of a payment without a recipient is refused (status 38). */
    @Test
    public void lookupWithoutRecipientIsRefused() {
        Object[] result = new Object[2];
        ApiClient.Callback callback = new ApiClient.Callback() {
            @Override public void onSuccess(BaseResponse response) { result[0] = response; }
            @Override public void onError(ApiError error) { result[1] = error; }
            @Override public void onComplete() { }
        };
        ApiClient.send(new PaymentLookupRequest(null, "", 0), callback);
        SignedIn.await(() -> result[1] != null);
        assertEquals(38, ((ApiError) result[1]).statusCode);
        assertNull(result[0]);

    }
}
