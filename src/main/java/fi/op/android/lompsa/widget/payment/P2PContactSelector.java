/*
 * Shows P2P contacts in a four-column grid and reports search and selection events to one
 * Listener. The P2PContactSearch callback refreshes the adapter and fires SEARCH_COMPLETE. The
 * adapter's selection callback stores the contact through setSelectedContact, then fires
 * CONTACT_SELECTED or CONTACT_UNSELECTED. On each attach, the recycler gets an item callback that
 * sets each cell's horizontal bias by column and adds a top gap to every row after the first.
 * addContacts merges incoming contacts into the adapter's multi-selection by phone number, and
 * acts only with multi-selection on and a selectedItem present.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.widget.LompsaRecyclerView;

import java.util.ArrayList;
import java.util.List;

import common.Contact;
import common.DisplayUtils;
import common.LayoutConstraints;
import common.NumberFormatter;
import common.P2PContactAdapter;
import common.P2PContactSearch;

public class P2PContactSelector extends RelativeLayout
{
    /**
     * Updated on both selection and unselection, so after CONTACT_UNSELECTED it holds the contact
     * just unselected.
     */
    Contact selectedContact;

    private Listener listener;

    /**
     * Initialized before any constructor body runs. Only SEARCH_COMPLETE triggers an adapter
     * refresh and an event; other states are ignored.
     */
    final P2PContactSearch selectionCallback = new P2PContactSearch(new P2PContactSearch.Callback()
    {
        @Override
        public final void onStateChanged(final P2PContactSearch.Callback.State state) {
            if (state == P2PContactSearch.Callback.State.SEARCH_COMPLETE) {
                P2PContactSelector.this.adapter.write_3.IconCompatParcelizer();
                P2PContactSelector.notifyListener(P2PContactSelector.this, Listener.Event.SEARCH_COMPLETE);
            }
        }
    });

    /**
     * Shares the static P2PContactSearch.contacts list, and reads the screen width only once, when
     * this field is initialized.
     */
    final P2PContactAdapter adapter = new P2PContactAdapter(P2PContactSearch.contacts, DisplayUtils.getScreenWidth());

    private final LompsaRecyclerView recyclerView;

    /**
     * Static setter used by the anonymous callbacks; it returns the contact it stored.
     */
    static Contact setSelectedContact(final P2PContactSelector selector, final Contact contact) {
        selector.selectedContact = contact;
        return contact;
    }

    /**
     * The three constructors have identical bodies; keep them in step when changing setup.
     */
    public P2PContactSelector(Context context) {
        super(context);
        this.adapter.onContactSelectedListener = new P2PContactAdapter.OnContactSelectedListener()
        {
            @Override
            public final void onContactSelected(final Contact selectedContact, final boolean b) {
                P2PContactSelector.setSelectedContact(P2PContactSelector.this, selectedContact);
                if (b) {
                    P2PContactSelector.notifyListener(P2PContactSelector.this, Listener.Event.CONTACT_SELECTED);
                }
                else {
                    P2PContactSelector.notifyListener(P2PContactSelector.this, Listener.Event.CONTACT_UNSELECTED);
                }
            }
        };
        final View inflate = inflate(this.getContext(), 2131558658, this);
        this.recyclerView = (LompsaRecyclerView)inflate.findViewById(2131363090);
        // Four spans per row; the item callback in onAttachedToWindow depends on this count
        // through position % 4 and position > 3.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    public P2PContactSelector(Context context, AttributeSet set) {
        super(context, set);
        this.adapter.onContactSelectedListener = new P2PContactAdapter.OnContactSelectedListener()
        {
            @Override
            public final void onContactSelected(final Contact selectedContact, final boolean b) {
                P2PContactSelector.setSelectedContact(P2PContactSelector.this, selectedContact);
                if (b) {
                    P2PContactSelector.notifyListener(P2PContactSelector.this, Listener.Event.CONTACT_SELECTED);
                }
                else {
                    P2PContactSelector.notifyListener(P2PContactSelector.this, Listener.Event.CONTACT_UNSELECTED);
                }
            }
        };
        final View inflate = inflate(this.getContext(), 2131558658, this);
        this.recyclerView = (LompsaRecyclerView)inflate.findViewById(2131363090);
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    public P2PContactSelector(Context context, AttributeSet set, int n) {
        super(context, set, n);
        this.adapter.onContactSelectedListener = new P2PContactAdapter.OnContactSelectedListener()
        {
            @Override
            public final void onContactSelected(final Contact selectedContact, final boolean b) {
                P2PContactSelector.setSelectedContact(P2PContactSelector.this, selectedContact);
                if (b) {
                    P2PContactSelector.notifyListener(P2PContactSelector.this, Listener.Event.CONTACT_SELECTED);
                }
                else {
                    P2PContactSelector.notifyListener(P2PContactSelector.this, Listener.Event.CONTACT_UNSELECTED);
                }
            }
        };
        final View inflate = inflate(this.getContext(), 2131558658, this);
        this.recyclerView = (LompsaRecyclerView)inflate.findViewById(2131363090);
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * The loop ends only once PlaybackStateCompat is empty, so the callback below is registered
     * onto an empty PlaybackStateCompat on every attach.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        while (this.recyclerView.PlaybackStateCompat.size() > 0) {
            this.recyclerView.MediaBrowserCompat$CustomActionResultReceiver();
        }
        this.recyclerView.read(new RecyclerView.ItemReceiver()
        {
            @Override
            public final void RemoteActionCompatParcelizer(final Rect rect, final View view) {
                final int position = RecyclerView.read(view);
                final ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(2131363176);
                final LayoutConstraints constraints = new LayoutConstraints();
                // Constraints are cloned from the cell's ConstraintLayout, changed and applied
                // back, so the cell's other constraints stay as laid out.
                constraints.cloneFrom(constraintLayout);
                // Spread the items evenly across the four grid columns
                constraints.getConstraint(2131362608).layout.horizontalBias = new float[] { 0.0f, 0.33f, 0.66f, 1.0f }[position % 4];
                constraints.applyTo(constraintLayout);
                // Positions 0 to 3 fill the first row and get no top gap. For example, position 6
                // sits in column 6 % 4 = 2, so its bias is 0.66, and because 6 is above 3 it gets
                // the dimension resource as its top offset.
                if (position > 3) {
                    rect.top = P2PContactSelector.this.getResources().getDimensionPixelSize(2131165563);
                }
            }
        });
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /**
     * addContacts merges only while this is true.
     */
    public void setAllowMultiSelection(final boolean allowMultiSelection) {
        this.adapter.allowMultiSelection = allowMultiSelection;
    }

    /**
     * Does nothing unless multi-selection is on and the adapter has a selectedItem. Any exception
     * discards the whole merge, because nothing is added to selectedContacts until the loops
     * finish.
     */
    public final void addContacts(final List<Contact> list) {
        try {
            if (this.adapter.allowMultiSelection && this.adapter.selectedItem != null) {
                final List selectedContacts = this.adapter.selectedContacts;
                final List added = new ArrayList<>();

                for (Contact contact : (List<Contact>) selectedContacts) {
                    // There is no break here, so one selected contact can pull in several incoming
                    // contacts, and added.contains keeps each from being added twice. Numbers X
                    // and Y match when they are equal or when normalizing either one gives the
                    // other.
                    for (Contact contact2 : list) {
                        // Only contacts whose number matches an already selected one and that are not yet selected
                        if (!contact.getNumber().equals(contact2.getNumber())
                                && !NumberFormatter.normalize(contact2.getNumber()).equals(contact.getNumber())
                                && !NumberFormatter.normalize(contact.getNumber()).equals(contact2.getNumber())
                                || selectedContacts.contains(contact2) || added.contains(contact2)) {
                            continue;
                        }
                        contact2.getNumber();
                        contact2.getName();
                        added.add(contact2);
                    }
                }
                // Deferring addAll until after the loops leaves selectedContacts unchanged while
                // it is iterated. The adapter is refreshed only when something was added.
                if (!added.isEmpty()) {
                    selectedContacts.addAll(added);
                    this.adapter.write_3.IconCompatParcelizer();
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * A null listener drops the event; otherwise the event is delivered synchronously.
     */
    static void notifyListener(final P2PContactSelector selector, final Listener.Event event) {
        final Listener listener = selector.listener;
        if (listener != null) {
            listener.onEvent(selector, event);
        }
    }

    /**
     * One callback for all events, passing the selector that raised them.
     */
    public interface Listener
    {
        void onEvent(final P2PContactSelector p0, final Event p1);
        
        public enum Event
        {
            SEARCH_COMPLETE, 
            CONTACT_SELECTED, 
            CONTACT_UNSELECTED;
        }
    }
}
