package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.page.ActivateSiirtoPage;
import fi.op.android.lompsa.page.PaymentSettingsPage;
import fi.op.android.lompsa.page.Pivo2ProfilePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import common.PageNavigator;
import common.ServiceLocator;
import core.UserSession;
import o.QrServiceMarker;

/**
 * AccountSelectorWidget's tap, which its ButterKnife binding (AccountSelectorWidget_ViewBinding)
 * wires: on the Siirto activation page of a user with saved bank accounts, a tap on the selector
 * opens the account popup, and a row of it becomes the selected account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSelectorTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = SignedIn.start();
        SignedIn.signIn();
        // The payment settings read the profile (as CreditLimitTest sets it).
        o.UserProfile profile = new o.UserProfile();
        profile.phoneNumber = SignedIn.phone;
        UserSession.getInstance().profile = profile;
    }

    @After
    public void tearDown() throws Exception {
        UserSession.getInstance().profile = null;
        SignedIn.stop();
    }

    /** The popup's list, among the windows shown. */
    private RecyclerView popupList() {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            View list = window.findViewById(R.id.account_selector_popup_list);
            if (list != null && list.isShown()) {
                return (RecyclerView) list;
            }
        }
        return null;
    }

    @Test
    public void tapOpensTheAccountsAndARowIsChosen() throws Exception {
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        assertEquals(200, SignedIn.send("POST", "p2p/v1/accounts", "{\"iban\":\"FI9612345600000793\"}"));
        QrServiceMarker methods = ServiceLocator.get(QrServiceMarker.class);
        methods.start(null);
        SignedIn.await(() -> methods.getState() == o.BaseModel.State.READY);
        PageNavigator.push(new Pivo2ProfilePage(activity, true));
        SignedIn.idle();
        PageNavigator.getCurrentPage().findViewById(R.id.pivo_user_profile_payment_options_touch_area).performClick();
        SignedIn.idle();
        RecyclerView rows = ((PaymentSettingsPage) PageNavigator.getCurrentPage()).findViewById(R.id.payment_settings_cards_list);
        SignedIn.tapRow(rows, activity.getString(R.string.payment_settings_activate_siirto));
        ActivateSiirtoPage page = (ActivateSiirtoPage) PageNavigator.getCurrentPage();
        View selector = page.findViewById(R.id.siirto_account_selector);
        assertEquals(View.VISIBLE, selector.getVisibility());
        TextView name = selector.findViewById(R.id.nameView);
        String first = name.getText().toString();

        selector.findViewById(R.id.account_selector).performClick();
        SignedIn.idle();
        RecyclerView list = popupList();
        assertNotNull("the account popup shows", list);
        assertEquals(2, list.getAdapter().getItemCount());
        int other = SignedIn.texts(list.getChildAt(0)).contains(first) ? 1 : 0;
        String otherText = SignedIn.texts(list.getChildAt(other));
        SignedIn.tapRow(list, other);
        assertEquals(null, popupList());
        String chosen = name.getText().toString();
        assertNotEquals(first, chosen);
        assertTrue(otherText + " / " + chosen, otherText.contains(chosen));
    }
}
