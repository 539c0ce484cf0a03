/*
 * Shows contacts matching a search as a vertical list and lets the user mark or unmark them as
 * favourites on the server. Every instance reads the class-level ContactSearcher.results list. A
 * query goes to this view's ContactSearcher, and its SEARCH_COMPLETE callback refreshes the
 * adapter, switches between list and empty view, sizes the list and then tells the single
 * SelectionListener. A row tap is checked against PaymentContactsModel and may open a dialog
 * instead of acting; otherwise a FavoriteRequest is sent, success reloads the model and failure
 * flips the contact's flag back. Registration on the EventBus lasts only while the view is
 * attached to a window.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.adapter.listitem.DeviceContactItem;
import fi.op.android.lompsa.adapter.listitem.P2PContactItem;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaRecyclerView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import common.PageNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.AnalyticsKeys;
import common.Contact;
import common.DisplayUtils;
import common.PhoneUtils;
import common.ServiceLocator;
import core.ApiClient;
import o.AnalyticsTracker;
import o.ApiError;
import o.BaseModel;
import o.ContactSearcher;
import o.ContactListAdapter;
import o.ContactsRepository;
import o.EventBus;
import o.FavoriteRequest;
import o.PaymentContactsModel;
import o.PermissionHelper;
import o.ScreenSize;

public class ContactsSelector extends LinearLayout {
    /**
     * Hides the soft keyboard for this view's window and returns false even when the lookup or the
     * call throws. Used as the touch listener's result, false means the touch is not consumed, so
     * the list still scrolls and receives taps after the keyboard goes away.
     */
    private boolean hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Static route to the private hideKeyboard, used by the touch listener set in each
     * constructor.
     */
    public static boolean hideKeyboardFor(ContactsSelector selector) {
        return selector.hideKeyboard();
    }

    /**
     * Writes a fixed pixel height into the list's existing LayoutParams instead of leaving it to
     * wrap content. Because the height is fixed, it has to be computed again whenever the item
     * count or the permission changes; updateVisibility does this each time the list is shown.
     */
    public static void setListViewHeightBasedOnItems(LompsaRecyclerView rc) {
        // Nothing is resized while rc.getAdapter() is null.
        if (rc.getAdapter() != null) {
            float measureToDpi = DisplayUtils.dpToPx(148.0f);
            // Two sizing modes. When hasContactsPermission(...) is true, the height is
            // ScreenSize.height() minus dpToPx(148.0f). Otherwise it is the item count
            // times dpToPx(72.0f); with 3 items that is 3 × dpToPx(72.0f). The int cast truncates any
            // fraction.
            int height = (int) ((PermissionHelper.hasContactsPermission(Pivo.getContext()) ? ScreenSize.height() - measureToDpi : rc.getAdapter().getItemCount() * DisplayUtils.dpToPx(72.0f)));
            ViewGroup.LayoutParams params = rc.getLayoutParams();
            params.height = height;
            // Handing the params back through setLayoutParams makes the view take the new height,
            // and requestLayout asks for the pass that applies it.
            rc.setLayoutParams(params);
            rc.requestLayout();
        }
    }

    /**
     * Sends one FavoriteRequest keyed by the normalized number. The display name goes with it only
     * when adding (selected true); a removal sends null. The callback reads the contact and the
     * selected flag captured here, so it always reports on the contact that was tapped.
     */
    private void sendRequest(final Contact contact, final String normalizedId, final String displayName, final boolean selected) {
        final FavoriteRequest request = new FavoriteRequest(normalizedId, !selected ? null : displayName, selected);
        ApiClient.send(request, new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                // On success the favourites are loaded again and the change is tracked.
                ServiceLocator.get(PaymentContactsModel.class).start(null);
                // The event's value depends on whether this was a select or an unselect.
                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.FAVORITE_EVENT, AnalyticsKeys.FAVORITE_ACTION,
                        selected ? AnalyticsKeys.FAVORITE_ADDED : AnalyticsKeys.FAVORITE_REMOVED);
            }

            // Undoes the local state by inverting contact.favorite and redrawing the list, then
            // reports the failure. When the error carries errorInfo, a PDialog on the main
            // activity is used and its title and body are replaced only by non-empty localized
            // texts; otherwise the error shows itself on the page currently in view.
            @Override
            public final void onError(ApiError error) {
                Contact target = contact;
                // Inverts whatever the flag holds now, so true becomes false and false becomes
                // true, whichever direction the request went.
                boolean toggled = !target.favorite;
                target.favorite = toggled;
                ContactsSelector.this.recyclerView.getAdapter().notifyDataSetChanged();
                if (error.errorInfo != null) {
                    PDialog.Builder dialog = PDialog.builder(Pivo.getMainActivity());
                    String str = error.errorInfo.localizedTitle;
                    if (!(str == null || str.length() == 0)) {
                        dialog.title = str;
                    }
                    String str2 = error.errorInfo.localizedDescription;
                    if (!(str2 == null || str2.length() == 0)) {
                        dialog.body = str2;
                    }
                    dialog.show();
                    // Returning here keeps the generic showError below from also running after the
                    // dialog.
                    return;
                }
                error.showError(PageNavigator.getVisiblePage());
            }

            // Nothing is done on completion; all handling sits in onSuccess and onError.
            @Override
            public final void onComplete() {
            }
        });
    }

    /**
     * Creates the searcher and the adapter with its click handling first, then inflates
     * my_contacts_view into this layout and configures the list. Both objects must exist before
     * the list gets the adapter and before updateVisibility reads the results and the two views at
     * the end.
     */
    public ContactsSelector(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // Only SEARCH_COMPLETE is acted on. The adapter is refreshed first, then visibility and
        // height are worked out from the new results, and the listener is told last, so it sees
        // the list already updated.
        this.searcher = new ContactSearcher(new ContactSearcher.Callback() {
            @Override
            public final void onStateChanged(ContactSearcher.State state) {
                if (state == ContactSearcher.State.SEARCH_COMPLETE) {
                    ContactsSelector.this.adapter.notifyDataSetChanged();
                    ContactsSelector.this.updateVisibility();
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.SEARCH_COMPLETE);
                }
            }
        });
        // The adapter wraps ContactSearcher.results, the same list updateVisibility tests for
        // emptiness, so a finished search appears through notifyDataSetChanged alone.
        this.adapter = new ContactListAdapter(ContactSearcher.results);
        this.adapter.selectionListener = new ContactListAdapter.SelectionListener() {
            @Override
            public final void onSelectionChanged(Object obj, boolean selected) {
                // Any item that is not a DeviceContactItem is cast to P2PContactItem.
                // selectedContact is set before the listener is told, so a listener can read it,
                // and it is set for unselect events too.
                if (obj instanceof DeviceContactItem) {
                    DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
                    ContactsSelector.this.selectedContact = deviceContactItem.contact;
                } else {
                    P2PContactItem p2PContactItem = (P2PContactItem) obj;
                    ContactsSelector.this.selectedContact = p2PContactItem.contact;
                }
                if (selected) {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_SELECTED);
                } else {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_UNSELECTED);
                }
            }

            // Decides what a row tap does, in this order: a favourite the contacts model does not
            // list asks for confirmation; a non-favourite while the list is full gets the limit
            // dialog; anything else sends a request that reverses the current favourite flag.
            @Override
            public final void onItemClicked(Object obj) {
                Contact contact = (Contact) obj;
                String name = contact.getName();
                String displayName = null;
                // A null or empty name leaves displayName null, so an added favourite is sent
                // without a name and the confirmation dialog gets no body.
                if (!(name == null || name.length() == 0)) {
                    displayName = contact.getName();
                }
                String normalizedId = PhoneUtils.normalizeNumber(contact.getPhone());
                // When the name is just the raw phone text, the normalized number replaces it, so
                // the name sent matches the id. Example: name and phone are the same text, so
                // displayName becomes PhoneUtils.normalizeNumber of that text.
                if (displayName != null && displayName.equals(contact.getPhone())) {
                    displayName = normalizedId;
                }
                // For a flagged contact the lookup compares raw ids with equals() against the list
                // from getContacts(). If nothing matches, a confirmation dialog opens and no request is
                // sent; the dialog's two handlers get the contact, and one also gets the
                // normalized id.
                if (contact.favorite) {
                                        // Stops at the first contact whose raw phone equals this
                                        // one; no normalization is applied in this comparison.
                                        boolean found = false;
                    Iterator<Contact> iterator = ServiceLocator.get(PaymentContactsModel.class).getContacts().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (iterator.next().getPhone().equals(contact.getPhone())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // Without a display name no formatted text is built, and the check below
                        // leaves the dialog body unset.
                        String string = displayName != null ? ContactsSelector.this.getContext().getString(2131886917, displayName) : "";
                        PDialog.Builder dialog = PDialog.builder(ContactsSelector.this.getContext());
                        dialog.title = dialog.context.getString(2131886918);
                        if (!(string == null || string.length() == 0)) {
                            dialog.body = string;
                        }
                        dialog.acceptText = dialog.context.getString(2131886919);
                        // Accepting sends a removal with no name through requestFor; cancelling
                        // sets the flag back to true locally and redraws, with no request.
                        dialog.acceptListener = v -> requestFor(ContactsSelector.this, contact, normalizedId);
                        dialog.cancelText = dialog.context.getString(2131886253);
                        dialog.cancelListener = v -> setContactSelected(ContactsSelector.this, contact);
                        dialog.show();
                        return;
                    }
                }
                PaymentContactsModel contactsModel = ServiceLocator.get(PaymentContactsModel.class);
                // The limit only counts when the contacts model exists and reports READY. More than 9
                // entries means ten or more: with 10 the limit dialog appears, with 9 the request
                // goes ahead.
                boolean limitReached = contactsModel != null && contactsModel.getState() == BaseModel.State.READY && contactsModel.getContacts().size() > 9;
                // The limit blocks only additions; tapping an existing favourite still goes on to
                // a removal. Accepting the dialog clears the flag so the row no longer shows as a
                // favourite.
                if (limitReached && !contact.favorite) {
                    PDialog.Builder limitDialog = PDialog.builder(ContactsSelector.this.getContext());
                    limitDialog.title = limitDialog.context.getString(2131886556);
                    limitDialog.body = limitDialog.context.getString(2131886555);
                    limitDialog.acceptText = limitDialog.context.getString(2131886319);
                    limitDialog.acceptListener = v -> setContactUnselected(ContactsSelector.this, contact);
                    limitDialog.show();
                    return;
                }
                // selected is the opposite of the current flag: a favourite sends a removal
                // (selected false, no name), and a non-favourite sends an addition with its
                // display name.
                ContactsSelector.this.sendRequest(contact, normalizedId, displayName, !contact.favorite);
            }
        };
        // With this view as root, inflate attaches the layout's children here and returns this
        // view, so the find calls below search the inflated children.
        View viewInflate = inflate(getContext(), R.layout.my_contacts_view, this);
        this.recyclerView = (LompsaRecyclerView) viewInflate.findViewById(R.id.recycler);
        // Adapter updates are not expected to change the list's own size; its height is set
        // separately by setListViewHeightBasedOnItems.
        this.recyclerView.setHasFixedSize(true);
        this.emptyView = (LompsaTextView) viewInflate.findViewById(R.id.empty_layout);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Without an item animator, the frequent notifyDataSetChanged redraws show no change
        // animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // adapter.animationsDisabled is turned on only 800 ms after construction, not
        // during the first layout pass.
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsSelector.this.adapter.animationsDisabled = true;
            }
        }, 800L);
        // Sets the first list or empty state from whatever the class-level results already hold,
        // before any search from this view.
        updateVisibility();
        // Each touch first hides the keyboard; the false result lets the list handle the same
        // touch.
        this.recyclerView.setOnTouchListener((v, event) -> hideKeyboardFor(this));
    }

    /**
     * Same wiring, in the same order, as the one-argument constructor; this is the form used when
     * the view is inflated from XML.
     */
    public ContactsSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        this.searcher = new ContactSearcher(new ContactSearcher.Callback() {
            @Override
            public final void onStateChanged(ContactSearcher.State state) {
                if (state == ContactSearcher.State.SEARCH_COMPLETE) {
                    ContactsSelector.this.adapter.notifyDataSetChanged();
                    ContactsSelector.this.updateVisibility();
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.SEARCH_COMPLETE);
                }
            }
        });
        this.adapter = new ContactListAdapter(ContactSearcher.results);
        this.adapter.selectionListener = new ContactListAdapter.SelectionListener() {
            @Override
            public final void onSelectionChanged(Object obj, boolean selected) {
                if (obj instanceof DeviceContactItem) {
                    DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
                    ContactsSelector.this.selectedContact = deviceContactItem.contact;
                } else {
                    P2PContactItem p2PContactItem = (P2PContactItem) obj;
                    ContactsSelector.this.selectedContact = p2PContactItem.contact;
                }
                if (selected) {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_SELECTED);
                } else {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_UNSELECTED);
                }
            }

            @Override
            public final void onItemClicked(Object obj) {
                Contact contact = (Contact) obj;
                String name = contact.getName();
                String displayName = null;
                if (!(name == null || name.length() == 0)) {
                    displayName = contact.getName();
                }
                String normalizedId = PhoneUtils.normalizeNumber(contact.getPhone());
                if (displayName != null && displayName.equals(contact.getPhone())) {
                    displayName = normalizedId;
                }
                if (contact.favorite) {
                                        boolean found = false;
                    Iterator<Contact> iterator = ServiceLocator.get(PaymentContactsModel.class).getContacts().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (iterator.next().getPhone().equals(contact.getPhone())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        String string = displayName != null ? ContactsSelector.this.getContext().getString(2131886917, displayName) : "";
                        PDialog.Builder dialog = PDialog.builder(ContactsSelector.this.getContext());
                        dialog.title = dialog.context.getString(2131886918);
                        if (!(string == null || string.length() == 0)) {
                            dialog.body = string;
                        }
                        dialog.acceptText = dialog.context.getString(2131886919);
                        dialog.acceptListener = v -> requestFor(ContactsSelector.this, contact, normalizedId);
                        dialog.cancelText = dialog.context.getString(2131886253);
                        dialog.cancelListener = v -> setContactSelected(ContactsSelector.this, contact);
                        dialog.show();
                        return;
                    }
                }
                PaymentContactsModel contactsModel = ServiceLocator.get(PaymentContactsModel.class);
                // Same limit rule as above: the model must exist and be READY, and the limit is
                // reached at ten or more contacts.
                boolean limitReached = contactsModel != null && contactsModel.getState() == BaseModel.State.READY && contactsModel.getContacts().size() > 9;
                if (limitReached && !contact.favorite) {
                    PDialog.Builder limitDialog = PDialog.builder(ContactsSelector.this.getContext());
                    limitDialog.title = limitDialog.context.getString(2131886556);
                    limitDialog.body = limitDialog.context.getString(2131886555);
                    limitDialog.acceptText = limitDialog.context.getString(2131886319);
                    limitDialog.acceptListener = v -> setContactUnselected(ContactsSelector.this, contact);
                    limitDialog.show();
                    return;
                }
                ContactsSelector.this.sendRequest(contact, normalizedId, displayName, !contact.favorite);
            }
        };
        View viewInflate = inflate(getContext(), R.layout.my_contacts_view, this);
        this.recyclerView = (LompsaRecyclerView) viewInflate.findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.emptyView = (LompsaTextView) viewInflate.findViewById(R.id.empty_layout);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsSelector.this.adapter.animationsDisabled = true;
            }
        }, 800L);
        updateVisibility();
        this.recyclerView.setOnTouchListener((v, event) -> hideKeyboardFor(this));
    }

    /**
     * Same wiring as the other constructors, with the default style attribute passed on to
     * LinearLayout.
     */
    public ContactsSelector(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(LinearLayout.VERTICAL);
        this.searcher = new ContactSearcher(new ContactSearcher.Callback() {
            @Override
            public final void onStateChanged(ContactSearcher.State state) {
                if (state == ContactSearcher.State.SEARCH_COMPLETE) {
                    ContactsSelector.this.adapter.notifyDataSetChanged();
                    ContactsSelector.this.updateVisibility();
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.SEARCH_COMPLETE);
                }
            }
        });
        this.adapter = new ContactListAdapter(ContactSearcher.results);
        this.adapter.selectionListener = new ContactListAdapter.SelectionListener() {
            @Override
            public final void onSelectionChanged(Object obj, boolean selected) {
                if (obj instanceof DeviceContactItem) {
                    DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
                    ContactsSelector.this.selectedContact = deviceContactItem.contact;
                } else {
                    P2PContactItem p2PContactItem = (P2PContactItem) obj;
                    ContactsSelector.this.selectedContact = p2PContactItem.contact;
                }
                if (selected) {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_SELECTED);
                } else {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_UNSELECTED);
                }
            }

            @Override
            public final void onItemClicked(Object obj) {
                Contact contact = (Contact) obj;
                String name = contact.getName();
                String displayName = null;
                if (!(name == null || name.length() == 0)) {
                    displayName = contact.getName();
                }
                String normalizedId = PhoneUtils.normalizeNumber(contact.getPhone());
                if (displayName != null && displayName.equals(contact.getPhone())) {
                    displayName = normalizedId;
                }
                if (contact.favorite) {
                                        boolean found = false;
                    Iterator<Contact> iterator = ServiceLocator.get(PaymentContactsModel.class).getContacts().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (iterator.next().getPhone().equals(contact.getPhone())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        String string = displayName != null ? ContactsSelector.this.getContext().getString(2131886917, displayName) : "";
                        PDialog.Builder dialog = PDialog.builder(ContactsSelector.this.getContext());
                        dialog.title = dialog.context.getString(2131886918);
                        if (!(string == null || string.length() == 0)) {
                            dialog.body = string;
                        }
                        dialog.acceptText = dialog.context.getString(2131886919);
                        dialog.acceptListener = v -> requestFor(ContactsSelector.this, contact, normalizedId);
                        dialog.cancelText = dialog.context.getString(2131886253);
                        dialog.cancelListener = v -> setContactSelected(ContactsSelector.this, contact);
                        dialog.show();
                        return;
                    }
                }
                PaymentContactsModel contactsModel = ServiceLocator.get(PaymentContactsModel.class);
                // Same limit rule: ten or more contacts in a READY model blocks an addition.
                boolean limitReached = contactsModel != null && contactsModel.getState() == BaseModel.State.READY && contactsModel.getContacts().size() > 9;
                if (limitReached && !contact.favorite) {
                    PDialog.Builder limitDialog = PDialog.builder(ContactsSelector.this.getContext());
                    limitDialog.title = limitDialog.context.getString(2131886556);
                    limitDialog.body = limitDialog.context.getString(2131886555);
                    limitDialog.acceptText = limitDialog.context.getString(2131886319);
                    limitDialog.acceptListener = v -> setContactUnselected(ContactsSelector.this, contact);
                    limitDialog.show();
                    return;
                }
                ContactsSelector.this.sendRequest(contact, normalizedId, displayName, !contact.favorite);
            }
        };
        View viewInflate = inflate(getContext(), R.layout.my_contacts_view, this);
        this.recyclerView = (LompsaRecyclerView) viewInflate.findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.emptyView = (LompsaTextView) viewInflate.findViewById(R.id.empty_layout);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsSelector.this.adapter.animationsDisabled = true;
            }
        }, 800L);
        updateVisibility();
        this.recyclerView.setOnTouchListener((v, event) -> hideKeyboardFor(this));
    }

    /**
     * Passes the event on with the selector as its source; with no listener set, the event is
     * dropped.
     */
    static void notifyListener(ContactsSelector selector, SelectionListener.Event event) {
        SelectionListener selectionListener = selector.selectionListener;
        if (selectionListener != null) {
            selectionListener.onSelectionEvent(selector, event);
        }
    }

    /**
     * Only one listener is held. A new one replaces the old, and null stops all events.
     */
    public void setListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Marks the contact as a favourite locally and redraws through the list's adapter, with no
     * server request; used when the confirmation dialog is cancelled.
     */
    public static void setContactSelected(ContactsSelector selector, Contact contact) {
        contact.favorite = true;
        selector.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Clears the favourite flag locally only; used when the limit dialog is accepted.
     */
    public static void setContactUnselected(ContactsSelector selector, Contact contact) {
        contact.favorite = false;
        selector.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sends a removal: selected false and no display name.
     */
    public static void requestFor(ContactsSelector selector, Contact contact, String normalizedId) {
        selector.sendRequest(contact, normalizedId, null, false);
    }

    /**
     * Starts a search directly, without the permission and loaded checks and without the
     * lastClickedPosition reset that search applies.
     */
    public static void filterContacts(ContactsSelector selector, String query) {
        selector.searcher.search(query);
    }

    /**
     * Same behaviour as filterContacts.
     */
    public static void filterContactsInternal(ContactsSelector selector, String query) {
        selector.searcher.search(query);
    }

    /**
     * The empty view shows only when the list is empty and hasContactsPermission(...) is true. If that
     * check is false and the list is empty, both views end up hidden.
     */
    private void updateVisibility() {
        boolean hasPermission = PermissionHelper.hasContactsPermission(getContext());
        boolean zIsEmpty = ContactSearcher.results.isEmpty();
        if (zIsEmpty) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
        if (!hasPermission && zIsEmpty) {
            this.emptyView.setVisibility(View.GONE);
        }
        // Height is computed only for a list that is shown; a hidden list keeps its last height
        // until it is shown again.
        if (this.recyclerView.getVisibility() == View.VISIBLE) {
            setListViewHeightBasedOnItems(this.recyclerView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers with the bus before the superclass attach runs; onDetachedFromWindow
        // unregisters, so registration lasts only while the view is in a window.
        EventBus.register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Removes from the adapter's selected list every entry with the same number. An entry matches
     * on raw-to-raw equality, or when one side's normalized number equals the other's raw number,
     * in either direction. Example: if one side stores the number as typed and the other stores it
     * already normalized, normalizing the typed one gives the stored value, so it matches. A null
     * contact, no match or any exception leaves the redraw out.
     */
    public final void removeContact(Contact contact) {
        if (contact != null) {
            try {
                ArrayList arrayList = new ArrayList();
                List<Contact> list = this.adapter.selectedContacts;
                // Matches are collected first and removed after the loop, because removing from a
                // list while a for-each loop walks it throws ConcurrentModificationException.
                for (Contact other : list) {
                    if (other.getPhone().equals(contact.getPhone()) || PhoneUtils.normalizeNumber(contact.getPhone()).equals(other.getPhone()) || PhoneUtils.normalizeNumber(other.getPhone()).equals(contact.getPhone())) {
                        arrayList.add(other);
                        other.getPhone();
                        other.getName();
                    }
                }
                if (!arrayList.isEmpty()) {
                    list.removeAll(arrayList);
                    this.adapter.notifyDataSetChanged();
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Adds to the selected list each entry of adapter.contacts that matches by the same three
     * number comparisons as removeContact and is not already selected, then redraws once. A null
     * contact, a null contacts list or no new match does nothing, and any exception is swallowed.
     */
    public final void addContact(Contact contact) {
        try {
            if (contact != null && this.adapter.contacts != null) {
                List list = this.adapter.selectedContacts;
                ArrayList arrayList = new ArrayList();
                for (Contact other : this.adapter.contacts) {
                    if (other.getPhone().equals(contact.getPhone()) || PhoneUtils.normalizeNumber(contact.getPhone()).equals(other.getPhone()) || PhoneUtils.normalizeNumber(other.getPhone()).equals(contact.getPhone())) {
                        // The contains check skips entries already in the selected list, so one
                        // entry is not added a second time.
                        if (!list.contains(other)) {
                            other.getPhone();
                            other.getName();
                            arrayList.add(other);
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    list.addAll(arrayList);
                    this.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Enabling clears favouritesEnabled and redraws. Disabling only stores the flag,
     * and rows update on the next refresh.
     */
    public void setAllowMultiSelection(boolean allow) {
        // The mode is stored on the adapter; rows read it when they are next bound.
        this.adapter.selectionMode = allow;
        if (allow) {
            this.adapter.favouritesEnabled = false;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A search runs when hasContactsPermission(...) is false, or when it is true and
     * ContactsRepository.isLoaded() allows it. Otherwise SEARCH_COMPLETE is reported at once, so a
     * listener waiting on a search is never left hanging.
     */
    public final void search(String query) {
        if (!PermissionHelper.hasContactsPermission(getContext())) {
            // The last clicked position is reset to -1 only when a search actually starts; the
            // skipped branch below keeps it.
            this.adapter.lastClickedPosition = -1;
            this.searcher.search(query);
        } else if (ContactsRepository.isLoaded()) {
            this.adapter.lastClickedPosition = -1;
            this.searcher.search(query);
        } else {
            // Same delivery as notifyListener: with no listener the event is dropped.
            SelectionListener.Event event = SelectionListener.Event.SEARCH_COMPLETE;
            SelectionListener selectionListener = this.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSelectionEvent(this, event);
            }
        }
    }

    public final LompsaRecyclerView recyclerView;
    /**
     * Contact of the last item whose selection changed, for both select and unselect; null until
     * the first change.
     */
    Contact selectedContact;
    /**
     * Single receiver of selection and search events; may be null.
     */
    SelectionListener selectionListener;
    /**
     * Runs queries and reports state changes through the callback given in the constructor.
     */
    final ContactSearcher searcher;

    /**
     * Shown in place of the list when there are no results and the app has contacts permission.
     */
    final LompsaTextView emptyView;

    /**
     * Its selection mode, favourite switch, selected list and last clicked position are changed
     * directly by the methods above.
     */
    public final ContactListAdapter adapter;

    /**
     * Gets SEARCH_COMPLETE after a finished or skipped search, and CONTACT_SELECTED or
     * CONTACT_UNSELECTED after a row's selection changes, always with the selector as source.
     */
    public interface SelectionListener {
        public enum Event {
            SEARCH_COMPLETE,
            CONTACT_SELECTED,
            CONTACT_UNSELECTED
        }

        void onSelectionEvent(ContactsSelector contactsSelectorObject, Event event);
    }
}
