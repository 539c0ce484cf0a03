/*
 * A ConstraintLayout row for the main menu that shows a horizontal strip of payment groups and
 * recipients, plus shortcut items for paying, requesting and splitting. The constructors inflate
 * and bind the layout. The owner then sets the public flags (canPay, isSplitAllowed, groupsLoaded,
 * pendingAction, pendingGroup) and calls updateView. updateView reads the contacts and groups
 * models through ServiceLocator, builds the adapter list, and fades the list, divider, info text
 * and retry button in or out. Taps go through openFlow or the adapter callback to pages pushed
 * with PageNavigator, and each is logged with AnalyticsTracker.
 */
package fi.op.android.lompsa.widget.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.page.modifyFavorites.ModifyFavoritesPage;
import fi.op.android.lompsa.page.paymentgroups.AddGroupPage;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;
import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.ArrayList;
import java.util.List;

import o.AnalyticsTracker;
import common.AnalyticsKeys;
import common.Contact;
import o.PaymentContactsModel;
import core.UserController;
import o.GroupInfo;
import o.BaseModel;
import o.GroupEvents;
import common.PageNavigator;
import o.PaymentMainMenuUXFlow;
import o.GroupModel;
import o.RecentContactsFetchedEvent;
import core.Placeholder;
import o.OptionsSheet;
import core.RecipientAdapter;
import common.ServiceLocator;
import common.TouchBlocker;
import common.ViewAnimations;

public class MainViewPaymentBuddies
extends ConstraintLayout {
    /**
     * Shortcut items bound from the inflated layout. The request, split and pay click handlers
     * below are bound to the ids of mBuddy1, mBuddy3 and mBuddy4, and updateView sets all four
     * GONE once the list is shown.
     */
    @BindView(value=2131296515)
    protected MainViewBuddyItem mBuddy1;
    @BindView(value=2131296516)
    protected MainViewBuddyItem mBuddy2;
    @BindView(value=2131296517)
    protected MainViewBuddyItem mBuddy3;
    @BindView(value=2131296518)
    protected MainViewBuddyItem mBuddy4;
    /**
     * Horizontal strip filled by updateView. onInterceptTouchEvent also reads its item count.
     */
    @BindView(value=2131296527)
    protected RecyclerView mBuddiesGroupsList;
    @BindView(value=2131296526)
    protected ConstraintLayout mPaymentBuddyItems;
    @BindView(value=2131296522)
    protected Button mPaymentBuddiesRetryButton;
    @BindView(value=2131296524)
    protected ShimmerFrameLayout mShimmerFrameLayout;
    @BindView(value=2131296523)
    protected LompsaTextView mInfoText;
    @BindView(value=2131296525)
    protected ConstraintLayout mPaymentFlowItems;
    @BindView(value=2131296420)
    protected View mDivider;
    /**
     * Looked up once during construction. openFlow and updateView dereference it without a null
     * check, so a MenuPage must already be reachable through PageNavigator when this view is
     * built.
     */
    protected MenuPage menuPage;
    /**
     * Only updateView reads this flag and isSplitAllowed: the list is shown in the SIIRTO state
     * only when both are true.
     */
    public boolean groupsLoaded = false;
    public boolean isSplitAllowed = false;
    /**
     * Gates onPayClicked and onRequestClicked. Splitting ignores it.
     */
    public boolean canPay = false;
    /**
     * While either this or pendingGroup is non-null, updateView hides the list and shows the retry
     * button instead of building it.
     */
    public Object pendingAction = null;
    public GroupInfo pendingGroup = null;
    private boolean initialized = false;
    /** Set by the main view when the favourites load failed (null contacts), with the last load's event. */
    public boolean recentContactsEmpty = false;
    public RecentContactsFetchedEvent recentContactsEvent = null;
    /** Set by the main view when the groups load failed, with the last load's event. */
    public boolean groupsEmpty = false;
    public GroupEvents.GroupFetchEvent groupEvent = null;

    public MainViewPaymentBuddies(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init(context);
    }

    public MainViewPaymentBuddies(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.init(context);
    }

    /**
     * Always returns false, so this layout never takes the gesture itself; it only tells the
     * parent to leave move events to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Keep the parent from stealing move events while the list is long enough to scroll
        RecyclerView recyclerView = this.mBuddiesGroupsList;
        // Only moves over a list of more than four items are shielded from the parent.
        if (recyclerView != null && recyclerView.getAdapter() != null && this.mBuddiesGroupsList.getAdapter().getItemCount() > 4 && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // With more than four items the horizontal list can scroll. Without this call, a
            // scrolling parent could take over a sideways drag.
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    /**
     * Both constructors run this, so the bound fields are set before any other method can use
     * them.
     */
    private void init(Context context) {
        this.menuPage = PageNavigator.findPage(MenuPage.class);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views to this view. ButterKnife
        // then resolves the @BindView ids against that tree, so binding has to come after
        // inflation.
        ButterKnife.bind(this, layoutInflater.inflate(2131558586, this));
        this.setOnTouchListener(TouchBlocker.INSTANCE);
    }

    /**
     * The main view's start of the buddies (its onViewCreated): the row is ready for updateView.
     */
    public final void init() {
        this.initialized = true;
    }

    /**
     * Despite the name, this fades out the retry button if it is visible and starts the shimmer,
     * which puts the row into its loading look. The retry handler below begins with the same two
     * steps.
     */
    public final void hideShimmer() {
        View view = this.mPaymentBuddiesRetryButton;
        if (view.getVisibility() == View.VISIBLE) {
            ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
        }
        this.mShimmerFrameLayout.startShimmer();
    }

    @OnClick(value={2131296522})
    protected void onBuddiesFailedRetryClicked() {
        View view = this.mPaymentBuddiesRetryButton;
        if (view.getVisibility() == View.VISIBLE) {
            ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
        }
        this.mShimmerFrameLayout.startShimmer();
        // Restarts the contacts load with a null argument. The shimmer keeps running until a later
        // updateView calls hideShimmer on it.
        ServiceLocator.get(PaymentContactsModel.class).start(null);
    }

    /**
     * Pay and request do nothing at all while canPay is false, not even an analytics event.
     */
    @OnClick(value={2131296518})
    protected void onPayClicked() {
        if (this.canPay) {
            this.openFlow(PaymentMainMenuUXFlow.FlowType.PAYMENT, AnalyticsKeys.LABEL_PAYMENT);
        }
    }

    /**
     * Unlike pay and request, split is not gated by canPay. openFlow decides between group mode
     * and the add-group page.
     */
    @OnClick(value={2131296517})
    protected void onSplitClicked() {
        this.openFlow(PaymentMainMenuUXFlow.FlowType.GROUP, AnalyticsKeys.LABEL_SPLIT);
    }

    @OnClick(value={2131296515})
    protected void onRequestClicked() {
        if (this.canPay) {
            this.openFlow(PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST, AnalyticsKeys.LABEL_REQUEST);
        }
    }

    /**
     * Logs the tap under the given label before navigating. Payment and payment-request flows open
     * PaymentFlowPage with no preselected contact. GROUP is handled by the lines below.
     */
    private void openFlow(PaymentMainMenuUXFlow.FlowType paymentFlowType, String string) {
        AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, string);
        if (paymentFlowType != PaymentMainMenuUXFlow.FlowType.GROUP) {
            PageNavigator.push(new PaymentFlowPage(this.getContext(), paymentFlowType, (Contact)null));
            return;
        }
        GroupModel paymentGroupStore = ServiceLocator.get(GroupModel.class);
        // Group mode is entered only when the model is READY and holds at least one group. A model
        // that is not ready, or one that is ready with zero groups, both lead to AddGroupPage.
        if (paymentGroupStore.getState() == BaseModel.State.READY) {
            if (((List)paymentGroupStore.getGroups()).size() != 0) {
                this.menuPage.setGroupMode(true);
                return;
            }
            PageNavigator.push(new AddGroupPage(this.getContext()));
        } else {
            PageNavigator.push(new AddGroupPage(this.getContext()));
        }
    }

    /**
     * Rebuilds the strip from the current models, or switches to the retry state. When the state
     * matches neither list condition and nothing is pending, only the shimmer is hidden and every
     * other view keeps its visibility.
     */
    public final void updateView() {
        // Without a main view fragment the state is EMPTY. That fails both list conditions unless
        // an action or group is pending.
        UserController.UserState buddyFilter = this.menuPage.mainViewFragment != null ? this.menuPage.mainViewFragment.mainViewState : UserController.UserState.EMPTY;
        this.mShimmerFrameLayout.hideShimmer();
        if (this.pendingAction == null && this.pendingGroup == null) {
            // ALL always shows the list. SIIRTO shows it only when splitting is allowed and the
            // groups have loaded.
            if ((this.isSplitAllowed && this.groupsLoaded && buddyFilter.equals(UserController.UserState.SIIRTO)) || buddyFilter.equals(UserController.UserState.ALL)) {
                View view;
                int n;
                view = this.mDivider;
                if (view.getVisibility() != View.VISIBLE) {
                    ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
                }
                ArrayList<Object> arrayList = new ArrayList<Object>();
                List list = ServiceLocator.get(PaymentContactsModel.class).getContacts();
                List list2 = ServiceLocator.get(GroupModel.class).getGroups();
                n = 0;
                // Groups come first, capped at two. For example, with 3 groups and 4 contacts the
                // list holds 2 groups, 4 recipients and 6 placeholders: 12 items in total.
                while (n < Math.min(list2.size(), 2)) {
                    arrayList.add(list2.get(n));
                    ++n;
                }
                ArrayList<Object> arrayList2 = MainViewPaymentBuddies.toRecipients(list);
                // Always fill ten recipient slots, using placeholders where no buddy exists
                n = 0;
                // Null recipients and missing positions both become Placeholder objects, so after
                // the groups there are always exactly ten recipient entries and the list has
                // between 10 and 12 items.
                while (n < 10) {
                    if (n < arrayList2.size() && arrayList2.get(n) != null) {
                        arrayList.add(arrayList2.get(n));
                    } else {
                        arrayList.add(new Placeholder());
                    }
                    ++n;
                }
                view = this.mInfoText;
                if (view.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
                }
                if (!arrayList.isEmpty()) {
                    // Routes taps by the runtime type of the item. Any item that is neither a
                    // Contact nor a GroupInfo, such as a Placeholder, falls through to the
                    // favourites editor.
                    RecipientAdapter.Callback callback = new RecipientAdapter.Callback(){

                        @Override
                        public final void onClick(Object object) {
                            if (object instanceof Contact) {
                                Contact recipient = (Contact)object;
                                PageNavigator.push(new PaymentFlowPage(MainViewPaymentBuddies.this.getContext(), PaymentMainMenuUXFlow.FlowType.PAYMENT, recipient));
                                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_PAYMENT_BUDDY);
                                return;
                            }
                            if (object instanceof GroupInfo) {
                                GroupInfo groupInfo = (GroupInfo)object;
                                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_GROUP);
                                PageNavigator.push(new GroupPaymentsPage(MainViewPaymentBuddies.this.getContext(), groupInfo.id));
                                return;
                            }
                            PageNavigator.push(new ModifyFavoritesPage(MainViewPaymentBuddies.this.getContext()));
                            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.CATEGORY, AnalyticsKeys.ACTION, AnalyticsKeys.LABEL_FAVORITES);
                        }

                        @Override
                        public final void onSelect(Object object) {
                            // A long select opens a bottom sheet instead of a page. The isAdded
                            // check keeps a second select from showing a sheet that is already
                            // attached. Items that are neither a Contact nor a GroupInfo are
                            // ignored.
                            if (object instanceof Contact) {
                                Contact recipient = (Contact)object;
                                MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                                if (menuPage.mainViewFragment != null) {
                                    MenuPageMainViewFragment fragment = menuPage.mainViewFragment;
                                    if (!fragment.getPayMenu().isAdded()) {
                                        // The recipient is handed to the fragment before the sheet
                                        // is shown, so the pay menu can act on this contact.
                                        fragment.setListener(recipient);
                                        fragment.getPayMenu().show(Pivo.getMainActivity().getSupportFragmentManager(), fragment.getPayMenu().getSheetTag());
                                    }
                                }
                            } else if (object instanceof GroupInfo) {
                                GroupInfo groupInfo = (GroupInfo)object;
                                MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
                                if (menuPage.mainViewFragment != null) {
                                    MenuPageMainViewFragment fragment = menuPage.mainViewFragment;
                                    if (!fragment.getAddExpenseMenu().isAdded()) {
                                        fragment.setPaymentGroupData(groupInfo);
                                        fragment.getAddExpenseMenu().show(Pivo.getMainActivity().getSupportFragmentManager(), fragment.getAddExpenseMenu().getSheetTag());
                                    }
                                }
                            }
                        }
                    };
                    RecipientAdapter recipientAdapter = new RecipientAdapter(arrayList, callback);
                    this.mBuddiesGroupsList.setAdapter(recipientAdapter);
                    RecyclerView recyclerView = this.mBuddiesGroupsList;
                    Pivo.prepareList();
                    // Orientation 0 is the horizontal orientation, not reversed, which makes the
                    // strip scroll sideways.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
                    view = this.mInfoText;
                    if (view.getVisibility() == View.VISIBLE) {
                        ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
                    }
                    // The fixed shortcut items are hidden whenever the list is shown.
                    this.mBuddy1.setVisibility(View.GONE);
                    this.mBuddy2.setVisibility(View.GONE);
                    this.mBuddy3.setVisibility(View.GONE);
                    this.mBuddy4.setVisibility(View.GONE);
                    view = this.mPaymentBuddyItems;
                    if (view.getVisibility() != View.VISIBLE) {
                        ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
                    }
                } else {
                    view = this.mPaymentBuddyItems;
                    if (view.getVisibility() == View.VISIBLE) {
                        ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
                    }
                    this.mInfoText.setText(this.getResources().getString(2131886731));
                    view = this.mInfoText;
                    if (view.getVisibility() != View.VISIBLE) {
                        ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
                    }
                }
            }
        } else {
            // Reached when pendingAction or pendingGroup is set. The list fades out and the retry
            // button fades in, and its click reloads the contacts.
            View view = this.mPaymentBuddyItems;
            if (view.getVisibility() == View.VISIBLE) {
                ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.HIDE_FADING);
            }
            if ((view = this.mPaymentBuddiesRetryButton).getVisibility() != View.VISIBLE) {
                ViewAnimations.animateVisibility(view, ViewAnimations.Position.IN_PLACE, ViewAnimations.Position.IN_PLACE, ViewAnimations.Mode.SHOW_FADING);
                return;
            }
        }
    }

    /**
     * Turns model contacts into display recipients and keeps their order and count, so index n
     * here matches contact n. A null list throws on iteration.
     */
    private static ArrayList<Object> toRecipients(List<Contact> list) {
        ArrayList<Object> arrayList = new ArrayList<Object>();
        for (Contact buddyEntry : list) {
            // A group-type entry is rebuilt with "first last" as its name and keeps its phone and
            // email. Its first name is also passed as the fourth argument.
            if (buddyEntry.isGroup) {
                String string = buddyEntry.firstName;
                string = new StringBuilder().append(string).append(" ").append(buddyEntry.lastName).toString();
                arrayList.add(new Contact(string, buddyEntry.phone, buddyEntry.email, buddyEntry.firstName));
                continue;
            }
            String string = buddyEntry.name;
            String string2 = buddyEntry.alias;
            // Uses the alias unless it is null or empty. For example, an alias of "" keeps name,
            // while an alias of "Mom" replaces it.
            boolean bl = string2 == null || string2.length() == 0;
            if (!bl) {
                string = buddyEntry.alias;
            }
            Contact recipient = new Contact(string, buddyEntry.phone);
            // Plain recipients are marked not selectable. Group-type entries built above keep
            // whatever default the four-argument constructor sets.
            recipient.selectable = false;
            arrayList.add(recipient);
        }
        return arrayList;
    }

    /**
     * Returns a constant false, whatever the state of this view or the models.
     */
    public static boolean isFeatureEnabled() {
        return false;
    }
}
