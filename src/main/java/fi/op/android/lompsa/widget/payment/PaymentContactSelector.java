/*
 * Hosts two contact lists, a P2P selector and a device selector, in one vertical layout and keeps
 * them in step. Events from the lists are handled by the static onP2PEvent and onDeviceEvent. A
 * selection in one list clears the highlighted position in the other, and a finished search in one
 * posts an updater 250 ms later. search copies the registry selection into the shared ContactStore
 * and starts the searches, and updateVisibility picks the visible sections from the query and the
 * shared stores. Each constructor calls initViews, which looks up the child views the other
 * methods use.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.ArrayList;
import java.util.List;

import o.ContactItem;
import o.ContactPermissions;
import o.ContactRegistry;
import o.ContactStore;
import o.DeviceContactsUpdater;
import o.DeviceSelectorListener;
import o.P2PContactsUpdater;
import o.P2PSelectionListener;
import o.SessionAuthChecker;

public class PaymentContactSelector extends LinearLayout {

    public interface Listener {
    }

    private LompsaTextView title;
    private View emptyView;
    private LompsaTextView hint;
    private View divider;
    private DeviceContactSelector deviceSelector;
    private LompsaLottieAnimationView animationView;

    private P2PContactSelector p2pSelector;
    private String tag = "PaymentContactSelector";
    private PaymentContactSelector.Listener listener = null;
    /**
     * resetP2P sets this to true during construction, and updateVisibility changes sections for an
     * empty query only while it is true.
     */
    private Boolean showPlaceholder = false;
    /**
     * Last contact reported by either list's events; each new search resets it to null.
     */
    private ContactItem selection;
    /**
     * Starts empty, so the search run from initViews is an empty-query search.
     */
    private String query = "";

    public PaymentContactSelector(Context context) {
        super(context);
        initViews();
    }

    public PaymentContactSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PaymentContactSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(PaymentContactSelector.Listener listener) {
        this.listener = listener;
    }

    private void search(String query) {
        selection = null;
        this.query = query;

        // The registry selection becomes the store's special recipients, and each call appends it
        // to the shared recipients list again.
        List<ContactItem> selectedContacts = ContactRegistry.selected;
        ContactStore.specialRecipients = selectedContacts;
        ContactStore.recipients.addAll(ContactStore.specialRecipients);
        // Permission denied, or permission granted with a passing SessionAuthChecker check, resets
        // the device highlight to -1 and searches. Only permission granted with a failing check
        // reports SEARCH_COMPLETE directly.
        if (!ContactPermissions.check(deviceSelector.getContext())) {
            deviceSelector.adapter.selectedPosition = -1;
            deviceSelector.searcher.search(query);
        } else if (SessionAuthChecker.check()) {
            deviceSelector.adapter.selectedPosition = -1;
            deviceSelector.searcher.search(query);
        } else {
            // Nothing to search on the device, report the search as complete right away
            DeviceContactSelector.Listener.Event event = DeviceContactSelector.Listener.Event.SEARCH_COMPLETE;
            if (deviceSelector.listener != null) {
                deviceSelector.listener.onEvent(deviceSelector, event);
            }
        }

        // The P2P list searches only for a null or empty query, so a typed query leaves its
        // results as they were.
        if (p2pSelector != null && (query == null || query.length() == 0)) {
            p2pSelector.adapter.selectedPosition = -1;
            p2pSelector.searcher.search(query);
        }
    }

    private void updateVisibility() {
        boolean hasAppUsers = ContactStore.current().size() > 0;
        boolean hasSpecialRecipients = ContactRegistry.selected.size() > 0;
        // With a non-empty query, both branches end the same way: only the device list stays
        // visible, and title, P2P list, hint, divider and empty view are hidden.
        if (query != null && query.length() != 0) { // Search
            // Contacts based on results
            if (!hasAppUsers && !hasSpecialRecipients) { // No app users & no recipients
                hint.setVisibility(GONE);
                divider.setVisibility(View.GONE);
                deviceSelector.setVisibility(View.VISIBLE);
            } else {
                hint.setVisibility(GONE);
                divider.setVisibility(View.GONE);
                deviceSelector.setVisibility(View.VISIBLE);
            }

            title.setVisibility(GONE);
            p2pSelector.setVisibility(GONE);
            emptyView.setVisibility(View.GONE);

        } else { // No search
            hint.setVisibility(GONE);
            divider.setVisibility(View.GONE);
            // With registry selections, the title and P2P list show and the device list and empty
            // view hide. Without them, only the device list is made visible, and the others keep
            // their state.
            if (showPlaceholder) {
                if (hasSpecialRecipients) {
                    title.setVisibility(hasSpecialRecipients ? View.VISIBLE : View.GONE);
                    p2pSelector.setVisibility(hasSpecialRecipients ? View.VISIBLE : View.GONE);
                    emptyView.setVisibility(View.GONE);
                    deviceSelector.setVisibility(View.GONE);
                } else {
                    deviceSelector.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // UI Components
    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below search them.
        View view = inflate(getContext(), R.layout.widget_payment_contact_selector, this);
        title = (LompsaTextView) view.findViewById(R.id.textview_section1);
        emptyView = view.findViewById(R.id.activity_contacts_empty);
        emptyView.setVisibility(View.GONE);
        hint = (LompsaTextView) view.findViewById(R.id.textview_hint);
        divider = view.findViewById(R.id.section2divider);
        deviceSelector = (DeviceContactSelector) view.findViewById(R.id.devicecontactselector);
        animationView = (LompsaLottieAnimationView) view.findViewById(R.id.p2p_animation);

        deviceSelector.setListener(new DeviceSelectorListener(this));

        // Must precede updateVisibility and search, because updateVisibility calls p2pSelector
        // without a null check.
        resetP2P();

        updateVisibility();
        search(query);
    }

    private void resetP2P() {
        showPlaceholder = true;
        // Removing the previous P2P list keeps only one in the layout if resetP2P runs again.
        if (p2pSelector != null) {
            removeView(p2pSelector);
            p2pSelector = null;
        }
        p2pSelector = new P2PContactSelector(getContext());
        // Inserted at child index 2, so the layout file's order decides which inflated sections
        // sit above it.
        addView(p2pSelector, 2);
        p2pSelector.setListener(new P2PSelectionListener(this));
        updateVisibility();
    }

    public void setAllowMultiSelection(boolean allowMulti) {
        if (p2pSelector != null) {
            p2pSelector.setAllowMultiSelection(allowMulti);
        }
        if (deviceSelector != null) {
            deviceSelector.setAllowMultiSelection(allowMulti);
        }
    }

    // MARK:- P2PSelectionListener
    public static void onP2PEvent(PaymentContactSelector selector, P2PContactSelector source,
            P2PContactSelector.Listener.Event event) {
        switch (event) {
            case CONTACT_SELECTED:
                // A P2P selection sets the device highlight to -1 and notifies its observers so
                // the device list redraws without a highlighted row.
                selector.selection = source.selectedContact;
                if (selector.deviceSelector != null) {
                    selector.deviceSelector.adapter.selectedPosition = -1;
                    selector.deviceSelector.adapter.observable.notifyChanged();
                }
                break;
            case CONTACT_UNSELECTED:
                selector.selection = source.selectedContact;
                break;
            // new Handler() binds to the calling thread's Looper, so this event must arrive on a
            // thread that has one. The updater then runs 250 ms later.
            case SEARCH_COMPLETE:
                if (selector.deviceSelector != null) {
                    new Handler().postDelayed(new DeviceContactsUpdater(selector), 250L);
                }
                break;
            default:
                break;
        }
        // Visibility is recomputed after every event, including those the switch ignores.
        selector.updateVisibility();
    }

    public static void updateDeviceContacts(PaymentContactSelector selector) {
        // Falls back to an empty list, so setP2PContacts gets a non-null list from this method.
        List<ContactItem> p2pContacts =
                selector.p2pSelector.adapter.contacts != null
                        ? selector.p2pSelector.adapter.contacts
                        : new ArrayList<ContactItem>();
        selector.deviceSelector.setP2PContacts(p2pContacts);
    }

    // MARK:- DeviceSelectorListener
    public static void onDeviceEvent(PaymentContactSelector selector, DeviceContactSelector source,
            DeviceContactSelector.Listener.Event event) {
        // Mirrors onP2PEvent with the roles swapped: a device selection clears the P2P highlight,
        // and a finished device search posts a P2PContactsUpdater after 250 ms.
        switch (event) {
            case CONTACT_SELECTED:
                selector.selection = source.selectedContact;
                if (selector.p2pSelector != null) {
                    selector.p2pSelector.adapter.selectedPosition = -1;
                    selector.p2pSelector.adapter.observable.notifyChanged();
                }
                break;
            case CONTACT_UNSELECTED:
                selector.selection = source.selectedContact;
                break;
            case SEARCH_COMPLETE:
                if (selector.p2pSelector != null) {
                    new Handler().postDelayed(new P2PContactsUpdater(selector), 250L);
                }
                break;
            default:
                break;
        }
        selector.updateVisibility();
    }

    public static void updateP2PContacts(PaymentContactSelector selector) {
        // The same fallback as updateDeviceContacts, in the other direction: a null device adapter
        // list becomes an empty list before it reaches the P2P selector.
        List<ContactItem> deviceContacts =
                selector.deviceSelector.adapter.contacts != null
                        ? selector.deviceSelector.adapter.contacts
                        : new ArrayList<ContactItem>();

        selector.p2pSelector.setDeviceContacts(deviceContacts);
    }

}
