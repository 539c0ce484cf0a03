/*
 * A vertical LinearLayout that inflates a ContactsSelector and a Lottie loading animation, with
 * every constructor running the same initView. Events from the inner selector pass through the
 * static onContactEvent into this view's own Listener. For selection and unselection events, the
 * inner selector's selectedContact is copied first. The static search method resets the inner
 * adapter's lastClickedPosition and the shared ContactSearcher.results, then posts the actual
 * filtering 250 ms later. Events that arrive before setListener is called are dropped.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import fi.op.android.lompsa.widget.LompsaLottieAnimationView;

import common.Contact;
import o.ContactSearcher;
import o.ContactsRepository;
import o.ContactsSelectorRunnable;
import o.PermissionHelper;

public class PaymentContactSelector2  extends LinearLayout {


    private String TAG = "PaymentContactSelector2";


    /**
     * Query handed to contactsSelector.search during initView; it starts empty, so the first
     * search runs with "".
     */
    public String pendingText = "";
    private Listener listener;
    /**
     * Set to true only in initView, when ContactsRepository already reports loaded at construction
     * time; nothing here sets it back to false.
     */
    public boolean ready = false;

    private LompsaLottieAnimationView lottieView;

    /**
     * Contact reported by the selector on the latest selection event.
     */
    public Contact selectedContact;

    /**
     * Public so the static helpers below can reach the inner selector's adapter, selectionListener
     * and selectedContact.
     */
    public ContactsSelector contactsSelector;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public PaymentContactSelector2(Context context) {
        super(context);
        initView();
    }

    public PaymentContactSelector2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PaymentContactSelector2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        // Passing this as the parent attaches the inflated layout to this view, so the
        // findViewById calls on root find its children.
        View root = inflate(getContext(), 2131558707, this);

        contactsSelector = root.findViewById(2131363108);
        lottieView = root.findViewById(2131362688);

        // The anonymous listener binds this instance and hands each event to the static
        // onContactEvent.
        contactsSelector.setListener(new ContactsSelector.SelectionListener() {
            @Override
            public void onSelectionEvent(ContactsSelector contactsSelectorView, ContactsSelector.SelectionListener.Event event) {
                onContactEvent(PaymentContactSelector2.this, contactsSelectorView, event);
            }
        });

        if (ContactsRepository.isLoaded()) {
            ready = true;
        }

        // Reading pendingText and writing it back leaves it unchanged; the only real effect is
        // clearing selectedContact before the initial search.
        String query = pendingText;
        selectedContact = null;
        pendingText = query;
        contactsSelector.search(query);

    }

    public void setAllowMultiSelection(boolean allowMultiSelection) {
        if (contactsSelector != null) {
            contactsSelector.setAllowMultiSelection(allowMultiSelection);
        }
    }

    /**
     * Passing false only hides the animation; the contact list hidden by an earlier true call is
     * not made visible again here.
     */
    public final void setLoading(boolean loading) {
        lottieView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            LompsaLottieAnimationView lompsaLottieAnimationView = lottieView;
            // If the view is not on screen yet, Lottie defers the animation until it is.
            if (lompsaLottieAnimationView.isShown()) {
                lompsaLottieAnimationView.playAnimation();
            } else {
                lompsaLottieAnimationView.playAnimation();
            }
            contactsSelector.recyclerView.setVisibility(View.GONE);
        }
    }


    public interface Listener {
        enum Event {
            CONTACT_SELECTED,
            SEARCH_COMPLETE,
            CONTACT_UNSELECTED
        }
        void onEvent(PaymentContactSelector2 s, Event e);
    }

    /**
     * Maps each inner event to the same-named outer event. Selection and unselection copy
     * contactsSelectorView.selectedContact into this view first, so a listener reading
     * selectedContact sees the value the inner selector holds at that moment.
     */
    public static void onContactEvent(PaymentContactSelector2 selector2View, ContactsSelector contactsSelectorView, ContactsSelector.SelectionListener.Event event) {
        switch (event) {
            case SEARCH_COMPLETE:
                PaymentContactSelector2.Listener.Event e = PaymentContactSelector2.Listener.Event.SEARCH_COMPLETE;
                PaymentContactSelector2.Listener l = selector2View.listener;
                if (l != null) {
                    l.onEvent(selector2View, e);
                }
                break;

            case CONTACT_SELECTED:
                selector2View.selectedContact = contactsSelectorView.selectedContact;
                PaymentContactSelector2.Listener.Event e1 = PaymentContactSelector2.Listener.Event.CONTACT_SELECTED;
                PaymentContactSelector2.Listener l1 = selector2View.listener;
                if (l1 != null) {
                    l1.onEvent(selector2View, e1);
                }
                break;

            case CONTACT_UNSELECTED:

                selector2View.selectedContact = contactsSelectorView.selectedContact;
                PaymentContactSelector2.Listener.Event e2 = PaymentContactSelector2.Listener.Event.CONTACT_UNSELECTED;
                PaymentContactSelector2.Listener l2 = selector2View.listener;
                if (l2 != null) {
                    l2.onEvent(selector2View, e2);
                }
                break;
        }
    }

    public static void search(PaymentContactSelector2 selector2View, String query) {
        ContactsSelector contactsSelectorView = selector2View.contactsSelector;
        if (PermissionHelper.hasContactsPermission(contactsSelectorView.getContext())) {
            if (ContactsRepository.isLoaded()) {
                // Resetting the clicked position and clearing the shared static results before the
                // delayed filter keeps rows from an earlier query out of the new result list.
                contactsSelectorView.adapter.lastClickedPosition = -1;
                ContactSearcher.results.clear();
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, normally the UI thread.
                new Handler().postDelayed(() -> ContactsSelector.filterContacts(contactsSelectorView, query), 250L);
            } else {
                // With permission granted but the repository not yet loaded, no filtering happens:
                // SEARCH_COMPLETE goes straight through the inner selector's listener and reaches
                // this view's Listener via onContactEvent.
                ContactsSelector.SelectionListener.Event event = ContactsSelector.SelectionListener.Event.SEARCH_COMPLETE;

                ContactsSelector.SelectionListener eventListener = contactsSelectorView.selectionListener;
                if (eventListener != null) {
                    eventListener.onSelectionEvent(contactsSelectorView, event);
                }
            }
        } else {
            // Without contacts permission, the same reset and 250 ms delay apply, but
            // ContactsSelectorRunnable runs instead of filterContacts.
            contactsSelectorView.adapter.lastClickedPosition = -1;
            ContactSearcher.results.clear();
            new Handler().postDelayed(new ContactsSelectorRunnable(contactsSelectorView, query), 250L);
        }
    }
}
