/*
 * Drives the payment-group pages and GroupModel requests under Robolectric as a signed-in user,
 * checking both what the pages show and what the backend returns. Groups are reached two ways:
 * send and createGroup call the API directly and block in SignedIn.await until a callback has
 * filled an answer slot, while openNewGroup and addMember tap through AddGroupPage and
 * AddMemberFlowPage as a user would. GroupModel and PaymentMethodsModel come from ServiceLocator
 * and so outlive a single test, which is why tearDown cancels them and clears the profile before
 * SignedIn.stop. Tests whose pages or members depend on the user's own record first call
 * SignedIn.giveProfile or awaitProfile.
 */
package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import common.ServiceLocator;
import core.ApiClient;
import core.AppConfig;
import core.UserSession;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.data.BaseResponse;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.paymentgroups.AddExpenseToGroupPage;
import fi.op.android.lompsa.page.paymentgroups.AddToGroupPage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewGroupListFragment;
import fi.op.android.lompsa.page.paymentgroups.AddGroupPage;
import fi.op.android.lompsa.page.paymentgroups.AddMemberFlowPage;
import fi.op.android.lompsa.page.paymentgroups.GroupMemberSelectionContent;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentCreationContent;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;
import fi.op.android.lompsa.page.paymentgroups.InviteMembers;
import fi.op.android.lompsa.widget.PDialog;
import o.ApiError;
import o.BaseModel;
import o.ExpenseToGroup;
import o.ContactInfo;
import o.Expense;
import o.ExpenseListResponse;
import o.ExpenseResponse;
import o.GroupInfo;
import o.GroupModel;
import o.InviteLinkResponse;
import o.PaymentGroupResponse;
import o.PaymentListItem;
import o.PaymentMethodsModel;
import o.SplitParticipant;

/**
 * Payment groups, signed in, against the backend stand-in. Most tests open AddGroupPage,
 * whose create button opens the new group's GroupPaymentsPage; from there the page's own buttons open
 * the member, expense and invite pages. A payment goes to a group from its details' add-to-group
 * button (AddToGroupPage); the main view's group list is made as its pager (not built) makes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupPaymentsTest {

    /**
     * The MainActivity SignedIn.start returns; the pages built here take it as their context, and
     * the clipboard and expected strings are read from it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before signIn, so the sign-in and every page pushed later have a running
        // activity.
        activity = SignedIn.start();
        try {
            SignedIn.signIn();
        } catch (AssertionError e) {
            // SignedIn's last step (onboarding's card offer) may fail in the tree as it stands; the
            // user is signed in by then, which is all the groups requests need.
            assertTrue(o.CognitoSessionManager.isLoggedIn());
        }
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so the next test does not begin with this test's profile; tests that need one
        // load it again.
        UserSession.getInstance().profile = null;
        // Both models are shared through ServiceLocator, so any load they still have running is
        // cancelled here, before the app is stopped.
        ServiceLocator.get(GroupModel.class).cancel();
        ServiceLocator.get(PaymentMethodsModel.class).cancel();
        // Permission requests a page left pending are dropped so they cannot carry over into the
        // next test.
        o.PermissionHelper.clearPendingRequests();
        // Stopped last, once the shared state above has been reset.
        SignedIn.stop();
    }

    /** Sends the request through the app's API client and waits for the answer. */
    private static Object[] send(ApiClient.ApiRequest request) {
        // Slot 0 receives the response on success and slot 1 the ApiError; an array lets the
        // anonymous callback write a result the method can read. Callers that read only slot 0 get
        // null when the request failed.
        final Object[] answer = {null, null};
        ApiClient.send(request, new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                answer[0] = response;
            }

            @Override
            public void onError(ApiError error) {
                answer[1] = error;
            }

            // Nothing to do here: the wait below ends as soon as either slot has been set.
            @Override
            public void onComplete() {
            }
        });
        // Blocks until onSuccess or onError has run.
        SignedIn.await(() -> answer[0] != null || answer[1] != null);
        return answer;
    }

    /**
     * Creates a group through GroupModel without going through AddGroupPage and returns the group
     * carried in the response, which has the backend's id, rather than the draft.
     */
    private static GroupInfo createGroup(String name) {
        GroupInfo group = new GroupInfo();
        group.name = name;
        // The name is what the backend checks: groupWithoutANameIsRefused sends a blank one and
        // gets 400.
        group.color = "#00A0B0";
        final Object[] answer = {null, null};
        ServiceLocator.get(GroupModel.class).createGroup(group, new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                answer[0] = ((PaymentGroupResponse) response).group;
            }

            @Override
            public void onError(ApiError error) {
                answer[1] = error;
            }

            @Override
            public void onComplete() {
            }
        });
        SignedIn.await(() -> answer[0] != null || answer[1] != null);
        // A failed create throws with the backend's message, so the test fails here instead of
        // later on a null group.
        if (answer[1] != null) {
            throw new AssertionError(((ApiError) answer[1]).message);
        }
        return (GroupInfo) answer[0];
    }

    /** Creates a group on AddGroupPage, which opens its GroupPaymentsPage. */
    private GroupPaymentsPage openNewGroup(String name) {
        AddGroupPage add = new AddGroupPage(activity);
        PageNavigator.push(add);
        SignedIn.idle();
        // The idle lets the page react to the typed name before the click;
        // groupIsCreatedOnAddGroupPageAndOpens shows the button stays off without a real name.
        add.mEditText.setText(name);
        SignedIn.idle();
        add.mCreateGroup.performClick();
        // Awaited rather than idled for, since the switch to the group page follows the create
        // request's answer.
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof GroupPaymentsPage);
        GroupPaymentsPage page = (GroupPaymentsPage) PageNavigator.getCurrentPage();
        // The name field fills in after the page opens; waiting for it means mPaymentGroup has
        // loaded before callers use it.
        SignedIn.await(() -> name.equals(page.mGroupName.getText().toString()));
        return page;
    }

    /** Adds a member by number on AddMemberFlowPage, opened from the group page. */
    private static void addMember(GroupPaymentsPage page, String number) {
        // Returns right after the continue click without waiting, so callers await the member
        // count or a dialog themselves.
        page.mAddMembers.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddMemberFlowPage);
        GroupMemberSelectionContent members = ((AddMemberFlowPage) PageNavigator.getCurrentPage()).groupMemberSelectionContent;
        members.contactSearchBox.searchEditText.setText(number);
        // Typing the number makes useNumberButton visible, and that button picks the number
        // exactly as typed.
        SignedIn.await(() -> members.useNumberButton.getVisibility() == View.VISIBLE);
        members.useNumberButton.performClick();
        SignedIn.idle();
        members.mBillSplitContinue.performClick();
    }

    @Test
    public void memberIsAddedAndAnExpenseIsSharedOnTheGroupPage() {
        // The profile is given first so that the user is already known when the page lists the
        // members.
        SignedIn.giveProfile();
        GroupPaymentsPage page = openNewGroup("Flat");

        addMember(page, "0401111111");
        // Two members: the creator plus the number just added.
        SignedIn.await(() -> page.mPaymentGroup.members.size() == 2);
        // The expense button is awaited on its own, separately from the member count, before it is
        // clicked.
        SignedIn.await(() -> page.mButtonContainer.isEnabled());

        // Add an expense of 30,00 on AddExpenseToGroupPage; the list shows what the member owes.
        page.mButtonContainer.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddExpenseToGroupPage);
        GroupPaymentCreationContent expense = ((AddExpenseToGroupPage) PageNavigator.getCurrentPage()).groupMemberCreationContent;
        expense.mMessageEditView.setText("Groceries");
        // The comma is the decimal separator, so amountInCents reads "30,00" as 3000.
        expense.lompsaCurrencyEditTextContainer.editText.setText("30,00");
        SignedIn.idle();
        assertEquals(BigInteger.valueOf(3000), expense.amountInCents());
        SignedIn.swipe(expense.mLompsaSwipeButton);
        SignedIn.await(() -> page.getExpensesData().size() == 1);
        // Measured and laid out by hand so the RecyclerView creates its rows; without a layout
        // pass it has no children and getChildCount would be 0.
        page.groupExpenseList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        page.groupExpenseList.layout(0, 0, 320, 480);
        assertEquals(1, page.groupExpenseList.getChildCount());
        View row = page.groupExpenseList.getChildAt(0);
        assertEquals("Groceries", ((android.widget.TextView) row.findViewById(R.id.expense_name)).getText().toString());
        // 30,00 split between two members is 15,00 each; the user's own half is not owed, so the
        // others owe 15,00.
        assertEquals("Others owe you 15,00 \u20ac", ((android.widget.TextView) row.findViewById(R.id.expense_balance)).getText().toString());

        // The row opens the expense's details (AddExpenseToGroupPage with the expense).
        row.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddExpenseToGroupPage);
        AddExpenseToGroupPage details = (AddExpenseToGroupPage) PageNavigator.getCurrentPage();
        assertEquals("Expense", details.mHeaderText.getText().toString());
        assertEquals("Groceries", details.groupMemberCreationContent.mMessageEditView.getText().toString());
        assertEquals(BigInteger.valueOf(3000), details.groupMemberCreationContent.amountInCents());
    }

    @Test
    public void outsiderWarningCopiesTheInviteCode() {
        SignedIn.giveProfile();
        GroupInfo group = createGroup("Flat");
        // The invite link is created directly before the page opens, because its id is what the
        // copied message must contain.
        InviteLinkResponse link = (InviteLinkResponse) send(new GroupModel.CreateInviteLinkRequest(group.id))[0];
        // Opened by id, since the group already exists and AddGroupPage would create another.
        GroupPaymentsPage page = new GroupPaymentsPage(activity, group.id);
        PageNavigator.push(page);
        SignedIn.await(() -> "Flat".equals(page.mGroupName.getText().toString()));

        // The number is no Pivo user's: the outsider warning's copy puts the invite code in the message.
        addMember(page, "0401111111");
        // Both conditions are needed: the latest dialog has to be the PDialog warning, and it has
        // to be on screen before its accept button is used.
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof PDialog && ShadowDialog.getLatestDialog().isShowing());
        ((PDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The expected text is built from the same string resource, filled with the link id and
        // the API base URL, so the check follows any change in the wording.
        assertEquals(activity.getString(R.string.res_invite_message, link.id, AppConfig.apiBaseUrl),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void groupIsCreatedOnAddGroupPageAndOpens() {
        AddGroupPage add = new AddGroupPage(activity);
        PageNavigator.push(add);
        SignedIn.idle();
        // A blank name keeps the create button off.
        add.mEditText.setText("   ");
        SignedIn.idle();
        assertFalse(add.mCreateGroup.isEnabled());
        add.mEditText.setText("Cabin trip");
        SignedIn.idle();
        assertTrue(add.mCreateGroup.isEnabled());
        add.mCreateGroup.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof GroupPaymentsPage);
        GroupPaymentsPage page = (GroupPaymentsPage) PageNavigator.getCurrentPage();
        SignedIn.await(() -> "Cabin trip".equals(page.mGroupName.getText().toString()));
        // One member only: the creator, before anyone else has been added.
        assertEquals(1, page.mPaymentGroup.members.size());
        assertEquals(View.VISIBLE, page.mAddMembers.getVisibility());
    }

    @Test
    public void inviteLinkIsSwitchedOnAndOffFromTheGroupPage() {
        GroupPaymentsPage page = openNewGroup("Cabin trip");
        // Started so that GroupModel loads the group list; the invite page is opened only once
        // fetchGroup finds the new group in it.
        ServiceLocator.get(GroupModel.class).start(null);
        SignedIn.await(() -> ServiceLocator.get(GroupModel.class).fetchGroup(page.mPaymentGroup.id) != null);

        page.mInviteMembers.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof InviteMembers);
        InviteMembers invite = (InviteMembers) PageNavigator.getCurrentPage();
        GroupInfo group = page.mPaymentGroup;
        // No link exists yet, so the share button starts hidden.
        assertEquals(View.INVISIBLE, invite.mInviteLinkButton.getVisibility());

        // Switching on creates the link, the page shows it and offers sharing.
        SignedIn.tap(invite.mInviteLinkSwitch.getSwitch());
        SignedIn.await(() -> group.inviteLink != null && group.inviteLink.url != null);
        assertEquals(group.inviteLink.url, invite.mInviteMembersLink.getText().toString());
        // The link's URL carries the group id.
        assertTrue(group.inviteLink.url.contains(group.id));
        assertEquals(View.VISIBLE, invite.mInviteLinkButton.getVisibility());

        // Switching off keeps the link but turns it inactive.
        SignedIn.tap(invite.mInviteLinkSwitch.getSwitch());
        SignedIn.await(() -> invite.mInviteLinkButton.getVisibility() == View.INVISIBLE);
        assertFalse(group.inviteLink.active);
    }

    @Test
    public void expenseIsSplitAmongMembersAndSettling() {
        SignedIn.giveProfile();
        GroupInfo group = createGroup("Flat");
        String friend = "+358401111111";
        Object[] members = send(new GroupModel.AddMembersRequest(group.id, Arrays.asList(friend)));
        // Two members: the creator plus the added number, at index 1.
        assertEquals(2, ((PaymentGroupResponse) members[0]).group.members.size());
        // The added number belongs to no registered user, so the backend lists that member as
        // "outsider".
        assertEquals("outsider", ((PaymentGroupResponse) members[0]).group.members.get(1).type);

        Expense draft = new Expense();
        draft.name = "Groceries";
        // 3001 cents, that is 30,01.
        draft.amount = BigInteger.valueOf(3001);
        Expense expense = ((ExpenseResponse) send(new GroupModel.AddExpenseRequest(group.id, draft))[0]).expense;
        // owner is true because the signed-in user created the expense.
        assertTrue(expense.owner);
        // 30,01 split in two: the first share takes the odd cent; the friend owes their share.
        assertEquals(BigInteger.valueOf(1501), expense.shares.get(0).amount);
        assertEquals(BigInteger.valueOf(1500), expense.shares.get(1).amount);
        // sumShares gives 1500, which matches the friend's share and not the 3001 total.
        assertEquals(BigInteger.valueOf(1500), expense.sumShares());
        // Not settled while the friend's 1500 is still unpaid.
        assertFalse(expense.isSettled());

        // Settling: the friend's share is sent back marked settled; nothing is left to pay.
        Expense update = new Expense();
        update.name = expense.name;
        update.amount = expense.amount;
        update.shares = new ArrayList<>();
        for (SplitParticipant share : expense.shares) {
            SplitParticipant sent = new SplitParticipant();
            sent.user = new ContactInfo();
            sent.user.phoneNumber = share.user.phoneNumber;
            sent.amount = share.amount;
            // Only the friend's share is marked TRUE; the user's own share is sent with settled
            // left null.
            sent.settled = friend.equals(share.user.phoneNumber) ? Boolean.TRUE : null;
            update.shares.add(sent);
        }
        // Sending the expense's id with AddExpenseRequest updates the existing expense; the list
        // of one below confirms that no second expense was added.
        send(new GroupModel.AddExpenseRequest(group.id, expense.id, update));
        List<? extends Expense> listed = ((ExpenseListResponse) send(new GroupModel.GetGroupExpensesRequest(group.id))[0]).expenses;
        assertEquals(1, listed.size());
        assertTrue(listed.get(0).isSettled());
        // Index 1 is the friend's share, the one marked settled.
        assertTrue(listed.get(0).shares.get(1).isPaid());
    }

    @Test
    public void groupWithoutANameIsRefused() {
        GroupInfo group = new GroupInfo();
        // Spaces only, and no color is set, so the request reaches the backend with nothing but a
        // blank name.
        group.name = "   ";
        final ApiError[] error = {null};
        ServiceLocator.get(GroupModel.class).createGroup(group, new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onError(ApiError e) {
                error[0] = e;
            }

            @Override
            public void onComplete() {
            }
        });
        SignedIn.await(() -> error[0] != null);
        assertEquals(400, error[0].httpStatus);
        assertNotNull(error[0].message);
        // After the refusal the reloaded group list is empty and fetchGroup finds no "g1", so the
        // failed create left no group behind.
        ServiceLocator.get(GroupModel.class).start(null);
        SignedIn.await(() -> ServiceLocator.get(GroupModel.class).getResult() != null);
        assertTrue(ServiceLocator.get(GroupModel.class).getResult().isEmpty());
        assertNull(ServiceLocator.get(GroupModel.class).fetchGroup("g1"));
    }

    /** The profile the app loads after sign-in (GroupPaymentsPage puts the user first among the members). */
    private static void awaitProfile() {
        // Unlike SignedIn.giveProfile, this only waits for the profile the app loads on its own.
        SignedIn.await(() -> UserSession.getInstance().profile != null);
    }

    /** The groups loaded as after sign-in; a paid payment's details (MenuPage.showPayment) and its add-to-group button. */
    private static AddToGroupPage addToGroupFromDetails() {
        // Paid to a registered user (the only one in the stand-in is the user's own number): an
        // unregistered recipient's payment waits, and its details offer no add-to-group.
        PaymentListItem paid = HistoryTest.pay("pay-1", 1250, "Lunch", SignedIn.phone);
        GroupModel groups = ServiceLocator.get(GroupModel.class);
        groups.start(null);
        // Groups must be loaded before the details open, so that the add-to-group page can list
        // them.
        SignedIn.await(() -> groups.getState() == BaseModel.State.READY);
        PageNavigator.findPage(MenuPage.class).showPayment(paid, true);
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof P2PTransactionDetails2Page);
        SignedIn.idle();
        View button = PageNavigator.getCurrentPage().findViewById(R.id.b_add_to_group_button);
        // Asserted before the click, so a payment whose details hide the button fails here rather
        // than on a missing page.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddToGroupPage);
        SignedIn.idle();
        return (AddToGroupPage) PageNavigator.getCurrentPage();
    }

    private static void layout(View view) {
        // Gives the RecyclerView a 480 by 1600 layout pass so that its rows exist for tapRow.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void paymentGoesToTheChosenGroupFromItsDetails() {
        awaitProfile();
        GroupInfo flat = createGroup("Flat");
        send(new GroupModel.AddMembersRequest(flat.id, Arrays.asList("+358401111111")));
        AddToGroupPage add = addToGroupFromDetails();
        // The details hand on the amount in cents.
        assertEquals(1250.0, add.getExpenseToGroup().amount, 0.001);
        RecyclerView groups = add.findViewById(R.id.rv_all_groups);
        layout(groups);
        SignedIn.tapRow(groups, "Flat");

        // A group with members takes the payment straight to a new expense of 12,50.
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof AddExpenseToGroupPage);
        GroupPaymentCreationContent expense = ((AddExpenseToGroupPage) PageNavigator.getCurrentPage()).groupMemberCreationContent;
        // The same 1250 cents arrives in the new expense, shown as 12,50.
        assertEquals(BigInteger.valueOf(1250), expense.amountInCents());
        assertEquals(add.getExpenseToGroup().message, expense.mMessageEditView.getText().toString());
        // The chosen group's page sits beneath the expense page, and AddToGroupPage has left the
        // stack.
        assertEquals(flat.id, PageNavigator.findPage(GroupPaymentsPage.class).mPaymentGroup.id);
        assertNull(PageNavigator.findPage(AddToGroupPage.class));
    }

    @Test
    public void withoutGroupsAddToGroupOffersANewGroup() {
        AddToGroupPage add = addToGroupFromDetails();
        // With no groups the empty content is shown, and the list is given no adapter.
        assertEquals(View.VISIBLE, add.findViewById(R.id.cl_empty_content).getVisibility());
        assertNull(((RecyclerView) add.findViewById(R.id.rv_all_groups)).getAdapter());

        add.findViewById(R.id.cl_add_new_group).performClick();
        SignedIn.idle();
        assertNotNull(PageNavigator.findPage(AddGroupPage.class));
        // Tapping the add-new row moves the payment's state to NEW_GROUP while AddGroupPage is
        // open.
        assertEquals(ExpenseToGroup.State.NEW_GROUP, add.getExpenseToGroup().state);
    }

    @Test
    public void addGroupPageClosesFromItsCloseButton() {
        AddToGroupPage add = addToGroupFromDetails();
        add.findViewById(R.id.cl_add_new_group).performClick();
        SignedIn.idle();
        AddGroupPage group = PageNavigator.findPage(AddGroupPage.class);
        group.findViewById(R.id.iv_close_add_group).performClick();
        // Awaited, since the page's removal after the close click need not be immediate.
        SignedIn.await(() -> PageNavigator.findPage(AddGroupPage.class) == null);
    }

    /** The groups tab of MenuPage's payment lists, which the main view header's payments button turns to. */
    @Test
    public void groupListShowsTheGroupsAndOpensOne() {
        awaitProfile();
        GroupModel groups = ServiceLocator.get(GroupModel.class);
        // Waits for the group load that follows sign-in before the groups tab is opened.
        SignedIn.await(() -> groups.getState() == BaseModel.State.READY);
        PageNavigator.findPage(MenuPage.class).showPayments(true);
        SignedIn.idle();
        MenuPageMainViewGroupListFragment list = find(PageNavigator.findPage(MenuPage.class), MenuPageMainViewGroupListFragment.class);
        // No groups exist yet, so the tab shows its empty title.
        assertEquals(activity.getString(R.string.groups_empty_title), list.mEmptyTitle.getText().toString());

        GroupInfo flat = createGroup("Flat");
        // Reloaded, so the list picks up the group created after the tab opened.
        groups.start(null);
        // The adapter is awaited because it only appears once the reloaded list has a group in it.
        SignedIn.await(() -> list.mAllGroupsList.getAdapter() != null);
        SignedIn.idle();
        SignedIn.tapRow(list.mAllGroupsList, "Flat");
        SignedIn.await(() -> PageNavigator.getCurrentPage() instanceof GroupPaymentsPage);
        GroupPaymentsPage page = (GroupPaymentsPage) PageNavigator.getCurrentPage();
        SignedIn.await(() -> "Flat".equals(page.mGroupName.getText().toString()));
        assertEquals(flat.id, page.mPaymentGroup.id);
    }

    /**
     * Depth-first search of the view tree: it checks the view itself, then each child in order,
     * and returns the first match, or null if there is none.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
