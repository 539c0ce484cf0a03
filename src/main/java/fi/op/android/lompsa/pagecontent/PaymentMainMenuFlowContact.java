/*
 * Contact entry page of the payment flow: choosing one recipient or, in SHARE mode, building a
 * bill split list. Search events arrive through PaymentMainMenuFlowContact$5 and selector events
 * through ContactSelectListener. Both end in selectContact, which either advances the flow's view
 * pager with the choice or adds and removes entries in the contacts list that the horizontal
 * ContactListAdapter also shows. Typed numbers enter through useSearchedNumber and are later
 * swapped for looked-up details by replaceContact and ContactDetailCallback. updateContinueButton
 * derives the continue button from the list size, and onBillSplitContinueClicked hands the result
 * to the flow.
 */
package fi.op.android.lompsa.pagecontent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.PageActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.ContactsSelector;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import java.util.ArrayList;
import java.util.List;

import common.AppState;
import common.Bill;
import common.Contact;
import common.PhoneUtils;
import common.PaymentPlatform;
import common.Feature;
import common.PageNavigator;
import common.ServiceLocator;
import o.BaseModel;
import o.ContactListAdapter;
import o.Layout;
import o.PaymentContactsModel;
import o.PaymentMainMenuUXFlow;
import o.PermissionHelper;
import o.ContactPermissionRunnable;
import o.PermissionsGrantedEvent;

@Layout(R.layout.page_content_payment_main_menu_contact_enter_v3)
public class PaymentMainMenuFlowContact extends PageContent {

    @BindView(R.id.payment_flow_container) protected ConstraintLayout mPaymentFlowEditor;
    @BindView(R.id.payment_bill_split_continue) protected ConstraintLayout mBillSplitContinue;
    @BindView(R.id.billSplitContinueText) protected LompsaDefaultButton mBillSplitContinueText;
    @BindView(R.id.contact_searchbox) protected ContactSearchBox contactSearchBox;
    @BindView(R.id.contact_widget) protected PaymentContactSelector2 paymentContactSelector;
    @BindView(R.id.payment_bill_split_list) protected RecyclerView mBillSplitContacts;
    @BindView(R.id.contact_picker) protected ConstraintLayout mContactsPermission;
    @BindView(R.id.contact_frame) protected FrameLayout mContactsFrame;
    @BindView(R.id.use_phone_number) protected Button useNumberButton;
    @BindView(R.id.contacts_container_scroll_view) protected LompsaScrollView lompsaScrollView;

    /**
     * Shared flow state; this page writes its selectedName, contact and billSplitContacts, and
     * moves its view pager.
     */
    private PaymentMainMenuUXFlow flow;

    /**
     * True until the first refreshSearch; only that first call skips focusing the search field and
     * showing the keyboard.
     */
    public boolean firstLaunch;

    /**
     * Last settled search text, written by the search listener and read by useSearchedNumber and
     * resetSearch.
     */
    String searchText = "";
    private String selectedName;

    /**
     * Bill split entries; in SHARE mode with a bill, index 0 holds the bill owner entry. The
     * adapter is given this same list, so changes show after a notify.
     */
    private List<Contact> contacts = new ArrayList<>();
    private boolean contactsPermissionGranted = false;
    /**
     * Set only by updateContinueButton: true when the list has exactly two entries and the first
     * is not self.
     */
    private boolean continueEnabled = false;

    /**
     * Created only in SHARE mode, inside onViewCreated.
     */
    ContactListAdapter contactListAdapter;

    public PaymentMainMenuFlowContact(PaymentMainMenuUXFlow flow, Page parent) {

        super(parent);
        this.flow = flow;
        this.firstLaunch = true;
    }

    static void cancelSelection(PaymentMainMenuFlowContact contact) {

        contact.selectContact(false);
    }

    /**
     * Shows or hides the contacts permission prompt after a short delay.
     *
     * @param visible whether the permission prompt is shown
     */
    public void setContactPermissionVisibility(final boolean visible) {

        if (this.mContactsPermission != null) {

            // Runs on the main looper 100 ms later, carrying the requested visibility; nothing is
            // posted while the prompt view is unbound.
            new Handler(Looper.getMainLooper()).postDelayed(new ContactPermissionRunnable(this, visible), 100);
        }
    }

    /**
     * Binds the listeners and, in share mode, sets up the bill split contact list.
     *
     * @param view of the main menu
     */
    @Override
    public final void onViewCreated(View view) {

        super.onViewCreated(view);

        // Read once when the view is created.
        this.contactsPermissionGranted = PermissionHelper.hasContactsPermission(Pivo.getContext());
        // searchListener is built by its field initializer when the page is constructed, so it is
        // set before this call.
        this.contactSearchBox.setListener(this.searchListener);

        this.paymentContactSelector.setListener(new ContactSelectListener(this));

        if (this.flow.flowType == PaymentMainMenuUXFlow.FlowType.SHARE) {

            Bill bill = AppState.get().bill;

            if (bill != null) {

                final Bill.Payer debtor = bill.payer;

                // The owner entry gets a status string only when the bill has a payer with a
                // non-empty name; otherwise its status stays null.
                String debtorStatus = null;
                if (debtor != null) {

                    final String debtorName = bill.payer.name;
                    if (debtorName != null && debtorName.length() != 0) {
                        debtorStatus = Pivo.getInstance().getResources().getString(R.string.bill_split_details_bill_view_status_laskettu);
                    }
                }

                // The bill owner's name, or null without an owner; the bill's note is read as the
                // amount.
                final String creditorName = AppState.get().bill.owner != null ? AppState.get().bill.owner.name : null;
                final String amount = AppState.get().bill.note != null ? AppState.get().bill.note : null;
                final Contact creditor = new Contact(creditorName, "");
                creditor.status = debtorStatus;
                if (amount != null && amount.length() != 0) {
                    // The note is turned into a cent amount by PhoneUtils.toCents; an empty or
                    // missing note leaves shareAmount as it is.
                    creditor.shareAmount = PhoneUtils.toCents(amount);
                }

                // isNew makes a tap on this row toggle its selection instead of removing it (see
                // onItemClicked).
                creditor.isNew = true;

                // Put at the front, so later recipients follow the owner entry.
                contacts.add(0, creditor);
            }

            // Starts with an empty list; the page's own list is swapped in once the listener is
            // set.
            this.contactListAdapter = new ContactListAdapter(new ArrayList<>());

            LinearLayoutManager layoutManager = new LinearLayoutManager(Pivo.getInstance(), RecyclerView.HORIZONTAL, false);
            this.mBillSplitContacts.setLayoutManager(layoutManager);

            this.contactListAdapter.selectionListener = new ContactListAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(Object contact, boolean selected) {
                }

                @Override
                public void onItemClicked(Object contact) {
                    Contact item = (Contact) contact;

                    // Tapping an isNew row selects it unless it is self, then recounts the button;
                    // tapping any other row removes it through setContact.
                    if (item.isNew) {
                        item.setSelected(!item.isSelf());

                        contactListAdapter.notifyDataSetChanged();
                        PaymentMainMenuFlowContact.this.updateContinueButton();
                    } else {
                        PaymentMainMenuFlowContact.this.setContact(item);
                    }
                }
            };

            this.mBillSplitContacts.setAdapter(this.contactListAdapter);

            this.contactListAdapter.contacts = this.contacts;
            this.contactListAdapter.notifyDataSetChanged();
        }

        // One static listener, shared by every instance, that hides the keyboard on scroll.
        this.lompsaScrollView.setOnScrollChangeListener(ScrollHolder.listener);

        checkContactsReady();

        ((LompsaDefaultButton) this.mContactsPermission.findViewById(R.id.activate_button)).setOnClickListener(new PermissionSettingsClick(this));
    }

    public final void checkContactsReady() {

        // When the contact model is not READY, or READY with no contacts, a retry runs after 500
        // ms; the retry refreshes the search if the model is READY and otherwise calls back here.
        if (ServiceLocator.get(PaymentContactsModel.class).getState() != BaseModel.State.READY) {

            new Handler().postDelayed(new RetryContactsRunnable(this), 500);
        } else {
            if (ServiceLocator.get(PaymentContactsModel.class).getContacts().isEmpty()) {
                new Handler().postDelayed(new RetryContactsRunnable(this), 500);
            }
        }
    }


    @Subscribe
    public void onPermissionsGrantedEvent(PermissionsGrantedEvent event) {

        // After a grant the permission prompt is hidden, 100 ms later.
        this.setContactPermissionVisibility(false);
    }

    public final void setContact(final Contact selected) {

        if (selected != null) {
            // A match is an equal name, or one name equal to the other after
            // PhoneUtils.normalizeNumber, so a number in either form matches. Only the first match
            // is removed, and the break stops the loop over the list it has just changed.
            for (Contact contact : this.contacts) {

                if (contact.getName() != null && contact.getName().length() != 0) {
                    if (selected.getName().equals(contact.getName()) || PhoneUtils.normalizeNumber(contact.getName()).equals(selected.getName()) || PhoneUtils.normalizeNumber(selected.getName()).equals(contact.getName())) {
                        this.contacts.remove(contact);
                        updateContinueButton();
                        break;
                    }
                }
            }

            // Unmarks it in the contact selector so it can be chosen again.
            if (this.paymentContactSelector.contactsSelector != null)
                ContactsSelector.setContactUnselected(this.paymentContactSelector.contactsSelector, selected);

            this.contactListAdapter.contacts = contacts;
            this.contactListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Uses the same matching rule as setContact; on a match the existing entry is reset and true
     * is returned so the caller adds nothing. Entries or a candidate with empty names never match,
     * and any exception while comparing gives false.
     */
    private boolean findDuplicate(Contact contact) {

        if (this.contacts != null) {

            try {

                for (Contact item : this.contacts) {
                    if (item.getName() != null && item.getName().length() != 0) {

                        if (contact.getName() != null && contact.getName().length() != 0) {

                            if (item.getName().equals(contact.getName()) || PhoneUtils.normalizeNumber(contact.getName()).equals(item.getName()) || PhoneUtils.normalizeNumber(item.getName()).equals(contact.getName())) {
                                item.getName();
                                item.reset();
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // a failed comparison counts as no duplicate
            }
        }

        return false;
    }

    /**
     * Created with the page and given to the search box in onViewCreated.
     */
    private ContactSearchBox.SearchListener searchListener = new PaymentMainMenuFlowContact$5(this);

    @Subscribe
    public void onPaymentListRecentContactsFetchedEvent(o.RecentContactsFetchedEvent event) {

        PaymentContactSelector2 paymentContactSelector = this.paymentContactSelector;
        // The ready flag lets only the first fetch event refresh the list and reapply pendingText,
        // the text stored while recent contacts were still loading.
        if (!paymentContactSelector.ready) {
            paymentContactSelector.ready = true;
            ContactsSelector contactsSelector = paymentContactSelector.contactsSelector;
            common.Logger.log("recent contacts fetched");
            contactsSelector.adapter.notifyDataSetChanged();
            ContactsSelector.filterContacts(paymentContactSelector.contactsSelector, paymentContactSelector.pendingText);
        }
        if (ServiceLocator.get(PaymentContactsModel.class).getState() == BaseModel.State.READY) {

            ServiceLocator.get(PaymentContactsModel.class).getContacts().isEmpty();
        }
    }

    /**
     * Outside SHARE, false does nothing and true stores the name and selector contact in the flow
     * and moves the pager one page on. In SHARE, true appends the selector's contact and false
     * removes it via setContact; both then recount the continue button.
     */
    private void selectContact(final boolean openPaymentsPage) {

        if (this.flow.flowType != PaymentMainMenuUXFlow.FlowType.SHARE) {

            if (openPaymentsPage) {
                // The flow gets the name as mapped by PhoneUtils.findContact.
                this.flow.selectedName = PhoneUtils.findContact(this.selectedName);
                this.flow.contact = this.paymentContactSelector.selectedContact;
                this.flow.viewPager.setCurrentItem(this.flow.viewPager.getCurrentItem() + 1, true);
            }
        } else {

            if (openPaymentsPage) {

                final Contact contact = this.paymentContactSelector.selectedContact;

                contact.normalize();

                this.contacts.add(this.paymentContactSelector.selectedContact);

                // Non-new contacts are looked up; indexOf gives the first equal entry, which is
                // the one just appended unless an equal one was listed before.
                if (!contact.isNew) {

                    replaceContact(this.contacts.get(this.contacts.size() - 1), this.contacts.indexOf(this.paymentContactSelector.selectedContact));
                }

                final Contact selected = this.paymentContactSelector.selectedContact;
                if (selected != null) {
                    // Marks the contact in the selector so its row shows it as chosen.
                    if (this.paymentContactSelector.contactsSelector != null)
                        ContactsSelector.setContactSelected(this.paymentContactSelector.contactsSelector, selected);

                    this.contactListAdapter.contacts = contacts;
                    this.contactListAdapter.notifyDataSetChanged();
                }

                this.contactListAdapter.contacts = contacts;
                this.contactListAdapter.notifyDataSetChanged();
            } else {

                setContact(this.paymentContactSelector.selectedContact);
            }

            updateContinueButton();
        }
    }

    /**
     * Marks the entry loading and refreshes its row before PhoneUtils.fetchContact runs; the
     * callback clears loading and swaps in the result.
     */
    private void replaceContact(Contact contactItem, int index) {

        contactItem.loading = true;
        this.contacts.set(index, contactItem);
        this.contactListAdapter.notifyItemRangeChanged(index, 1);

        PhoneUtils.fetchContact(contactItem, new ContactDetailCallback(this, contactItem, index));
    }

    /**
     * Continues the bill split either as a direct payment request or with all chosen contacts.
     */
    @OnClick(R.id.payment_bill_split_continue)
    protected void onBillSplitContinueClicked() {

        // continueEnabled is only true with exactly two entries, so index 1 is the single
        // recipient; the flow switches to PAYMENT_REQUEST with it and, when the feature is
        // enabled, the payment platform opens Feature.paymentUrl.
        if (this.continueEnabled) {

            if (this.contacts.get(1) != null) {
                this.flow.setFlowType(PaymentMainMenuUXFlow.FlowType.PAYMENT_REQUEST);
                this.flow.selectedName = this.contacts.get(1).getName();
                this.flow.contact = this.contacts.get(1);

                PaymentPlatform platform = PaymentPlatform.getInstance();
                Context context = getContext();
                String paymentUrl = Feature.paymentUrl;
                if (Feature.isEnabled()) {
                    platform.init(context);
                    platform.launcher.open(paymentUrl);
                }
            }
        } else if (this.contacts != null && this.contacts.size() > 1) {

            // With more than one entry and no direct request, the flow receives this same list
            // instance.
            this.flow.billSplitContacts = contacts;
        }

        // The pager moves on in every case, including when neither branch above applied.
        this.flow.viewPager.setCurrentItem(this.flow.viewPager.getCurrentItem() + 1, true);
    }

    /**
     * E.g. [owner, A] with the owner not self gives the send-automatically label and enables
     * continue; [self, A] gives the continue label with continue disabled; three or more give the
     * continue label, disabled; zero or one entry hide the button.
     */
    final void updateContinueButton() {

        this.continueEnabled = false;

        boolean visible = false;
        if (this.contacts.size() == 2) {

            if (!this.contacts.get(0).isSelf()) {
                this.mBillSplitContinueText.setText(R.string.bill_split_button_send_automatically);
                continueEnabled = true;
            } else {
                this.mBillSplitContinueText.setText(R.string.bill_split_button_continue);
            }

            visible = true;
        } else if (this.contacts.size() > 2) {

            this.mBillSplitContinueText.setText(R.string.bill_split_button_continue);
            visible = true;
        }

        if (visible) {

            // Visibility is only set when it differs from the current one.
            if (this.mBillSplitContinue.getVisibility() != View.VISIBLE) {
                this.mBillSplitContinue.setVisibility(View.VISIBLE);
            }
        } else if (this.mBillSplitContinue.getVisibility() != View.GONE) {
            this.mBillSplitContinue.setVisibility(View.GONE);
        }
    }

    /**
     * SHARE shows the bill split row and lets the selector pick several contacts; every other mode
     * hides it and allows one.
     */
    public void setType(PaymentMainMenuUXFlow.FlowType mode) {

        if (mode == PaymentMainMenuUXFlow.FlowType.SHARE) {

            this.mBillSplitContacts.setVisibility(View.VISIBLE);
            this.paymentContactSelector.setAllowMultiSelection(true);
        } else {

            this.mBillSplitContacts.setVisibility(View.GONE);
            this.paymentContactSelector.setAllowMultiSelection(false);
        }
    }

    /**
     * Clears the loading state, then searches after 250 ms with searchText as it is now; changes
     * during the delay do not affect that search.
     */
    public final void resetSearch() {

        this.paymentContactSelector.setLoading(false);
        new Handler().postDelayed(new ContactLookupTask(this.paymentContactSelector, searchText), 250);
    }

    public final void activateSearch() {
        this.paymentContactSelector.setLoading(true);
    }

    /**
     * Outside SHARE the typed text becomes the flow's contact and the pager moves on, returning
     * before the search box is cleared. In SHARE the number is normalized, added unless it
     * duplicates an entry, and looked up; the box is then cleared in either case.
     */
    static void useSearchedNumber(PaymentMainMenuFlowContact contact) {

        String text = contact.searchText;
        // An empty or null search text does nothing.
        if (text != null && text.length() != 0) {

            ((InputMethodManager) contact.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contact.contactSearchBox.getWindowToken(), 0);

            Contact item = new Contact(contact.searchText);
            contact.flow.selectedName = PhoneUtils.findContact(contact.searchText);

            if (contact.flow.flowType != PaymentMainMenuUXFlow.FlowType.SHARE) {
                contact.flow.contact = item;
                contact.flow.viewPager.setCurrentItem(contact.flow.viewPager.getCurrentItem() + 1, true);
                return;
            }

            item.setPhone(contact.searchText);
            item.normalize();

            // On a duplicate the existing entry is reset and nothing is added.
            if (!contact.findDuplicate(item)) {
                contact.contacts.add(item);
                // indexOf(item) is the appended entry's position unless an equal entry sits
                // earlier.
                contact.replaceContact(contact.contacts.get(contact.contacts.size() - 1), contact.contacts.indexOf(item));

                contact.contactListAdapter.contacts = contact.contacts;
                contact.contactListAdapter.notifyDataSetChanged();
                contact.updateContinueButton();
            }

            contact.contactSearchBox.setSearchText("");
        }
    }

    /**
     * The permission prompt and the contact selector are shown one at a time, never both.
     */
    public static void applyPermissionVisibility(PaymentMainMenuFlowContact contact, boolean visible) {

        contact.mContactsPermission.setVisibility(visible ? View.VISIBLE : View.GONE);
        contact.paymentContactSelector.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * index is the row position at request time and is used only to refresh that row; the refresh
     * runs even when an exception skipped the update.
     */
    public static void onContactResolved(PaymentMainMenuFlowContact contact, Contact contactItem, int index, Contact resolved) {

        try {
            contactItem.loading = false;
            // The list may have changed while the lookup ran, so the result is stored where the
            // pending entry now is, if it is still listed. A null result leaves the pending entry in place.
            int current = contact.contacts.indexOf(contactItem);
            if (resolved != null && current >= 0) {
                contact.contacts.set(current, resolved);
            }

            // On pager page 1 the recipient list is handed to the amount page again so it shows
            // the resolved details.
            if (contact.flow.viewPager.getCurrentItem() == 1) {
                contact.flow.amountPage.setBillSplitRecipient(contact.contacts);
            }
        } catch (Exception e) {
            // the list row is refreshed below in any case
        }

        contact.contactListAdapter.notifyItemRangeChanged(index, 1);
    }

    /**
     * Acts only while the pager shows its first page; every call after the first focuses the
     * search field and asks for the keyboard, then clears the pick and filters with empty text.
     */
    public static void refreshSearch(PaymentMainMenuFlowContact contact) {

        PaymentMainMenuUXFlow flow = contact.flow;
        if (flow != null && flow.viewPager != null && contact.flow.viewPager.getCurrentItem() == 0) {

            if (!contact.firstLaunch) {
                View view = (EditText) contact.findViewById(R.id.contactsSearchField);
                view.requestFocus();
                ((InputMethodManager) Pivo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
            contact.firstLaunch = false;

            PaymentContactSelector2 paymentContactSelector = contact.paymentContactSelector;
            paymentContactSelector.selectedContact = null;
            paymentContactSelector.pendingText = "";
            ContactsSelector.filterContacts(paymentContactSelector.contactsSelector, paymentContactSelector.pendingText);
        }
    }

    public static void onContactSelectionEvent(PaymentMainMenuFlowContact contact, PaymentContactSelector2 selector, PaymentContactSelector2.Listener.Event event) {

        switch (event) {

            // A selected contact is set to position 0, its name kept, added or advanced via
            // selectContact(true), and the keyboard hidden; a selected event with no contact is
            // handled like an unselect.
            case CONTACT_SELECTED: {

                Contact selected = selector.selectedContact;
                if (selected != null) {
                    selected.setPosition(0);
                    contact.selectedName = selected.getName();
                    contact.selectContact(true);
                    ((InputMethodManager) contact.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contact.contactSearchBox.getWindowToken(), 0);
                    return;
                }

                contact.selectedName = "";
                contact.selectContact(false);
                return;
            }

            case CONTACT_UNSELECTED:

                contact.selectedName = "";
                contact.selectContact(false);
                break;

            default:

                break;
        }
    }

    public static void requestContactsPermission(PaymentMainMenuFlowContact contact) {

        // When PermissionHelper reports denied messages for CONTACTS, the app's system details
        // screen is opened instead of a runtime request.
        if (!PermissionHelper.deniedMessages(PermissionHelper.PermissionGroup.CONTACTS).isEmpty()) {

            // The permission can only be granted from the app's system settings
            Context context = Pivo.getContext();
            PageActivity.cancelInActivityWorker();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package scheme URI points the settings screen at this app.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
            return;
        }

        // Both handler callbacks are empty, so nothing here reacts directly to the request's
        // outcome.
        PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler() {
            @Override
            public final void onGranted(PermissionHelper.PermissionGroup permission) {
            }

            @Override
            public final void showDialog(PermissionHelper.PermissionGroup permission) {
            }
        }, PermissionHelper.PermissionGroup.CONTACTS);
    }

    public static void noOp() {
    }

    // The page's posted tasks and listeners, each running one helper above.

    static final class ContactSelectListener implements PaymentContactSelector2.Listener {
        private final PaymentMainMenuFlowContact page;

        ContactSelectListener(PaymentMainMenuFlowContact page) {
            this.page = page;
        }

        @Override
        public void onEvent(PaymentContactSelector2 selector, Event event) {
            onContactSelectionEvent(page, selector, event);
        }
    }

    static final class PermissionSettingsClick implements View.OnClickListener {
        private final PaymentMainMenuFlowContact page;

        PermissionSettingsClick(PaymentMainMenuFlowContact page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            requestContactsPermission(page);
        }
    }

    /** Another look at the contacts: once they are ready the list is shown afresh, until then they are checked again. */
    static final class RetryContactsRunnable implements Runnable {
        private final PaymentMainMenuFlowContact page;

        RetryContactsRunnable(PaymentMainMenuFlowContact page) {
            this.page = page;
        }

        @Override
        public void run() {
            if (ServiceLocator.get(PaymentContactsModel.class).getState() == BaseModel.State.READY) {
                refreshSearch(page);
            } else {
                // Not ready yet: checkContactsReady posts another retry 500 ms later.
                page.checkContactsReady();
            }
        }
    }

    /** A typed number's details from the backend: the bill split row is replaced with them. */
    static final class ContactDetailCallback implements PhoneUtils.Callback {
        private final PaymentMainMenuFlowContact page;
        private final Contact contact;
        /**
         * Row position when the lookup was requested; only used to refresh that row.
         */
        private final int index;

        ContactDetailCallback(PaymentMainMenuFlowContact page, Contact contact, int index) {
            this.page = page;
            this.contact = contact;
            this.index = index;
        }

        @Override
        public void onResult(Contact result) {
            onContactResolved(page, contact, index, result);
        }
    }

    /** Runs the selector's search with the text as it was when posted. */
    static final class ContactLookupTask implements Runnable {
        private final PaymentContactSelector2 selector;
        private final String text;

        ContactLookupTask(PaymentContactSelector2 selector, String text) {
            this.selector = selector;
            this.text = text;
        }

        @Override
        public void run() {
            PaymentContactSelector2.search(selector, text);
        }
    }

    /** Scrolling the contacts hides the keyboard. */
    static final class ScrollHolder {
        /**
         * The lambda ignores all scroll positions and hides the keyboard on every scroll change.
         */
        static final View.OnScrollChangeListener listener = (v, x, y, oldX, oldY) -> PageNavigator.hideKeyboard();
    }
}
