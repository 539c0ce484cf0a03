package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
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
import o.PermissionsGrantedEvent;

/**
 * Part 3, payments: choosing whom to pay. The pay flow itself (PaymentFlowPage and its controller)
 * is not built yet; its contact step's selector, PaymentContactSelector2 (address-book contacts
 * and favourites), runs here through its nearest built caller, ModifyFavoritesProfilePage, pushed
 * the way Pivo2ProfilePage opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /** The device's address book (ContactsContract's phone rows). */
    public static class AddressBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "+358401111111", "Anna Aho"});
            cursor.addRow(new Object[]{2, "0402222222", "Bert Berg"});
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
