package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.widget.LompsaCurrencyEditText;

/**
 * Part 3, pay: the rule the amount page (PaymentMainMenuFlowAmount, not built yet with its flow)
 * rests on: its amount field refuses an amount over the limit setMaxAmount gives it.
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
}
