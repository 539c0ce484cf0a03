/*
 * Shows the device's contacts in a vertical list with an empty-state text, and reports search and
 * selection events to one Listener. When DeviceContactStore reports a completed search, its
 * callback refreshes the adapter, recomputes visibility and fires SEARCH_COMPLETE. The adapter's
 * selection callback records the chosen contact, then fires CONTACT_SELECTED or CONTACT_UNSELECTED
 * through notifyListener. updateVisibility chooses between the list and the empty view and sizes
 * the list. addContacts merges incoming contacts into the adapter's multi-selection by phone
 * number, so it acts only after setAllowMultiSelection(true) and once the adapter has a
 * selectedItem.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import fi.op.android.lompsa.adapter.listitem.DeviceContactItem;
import fi.op.android.lompsa.adapter.listitem.P2PContactItem;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaRecyclerView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.ArrayList;
import java.util.List;

import common.Contact;
import common.ContactListTouchListener;
import common.ContactsPermission;
import common.DeviceContactAdapter;
import common.DeviceContactStore;
import common.DisplayUtils;
import common.NumberFormatter;
import common.ViewTracker;

public class DeviceContactSelector extends LinearLayout
{
	/**
	 * Receives events through notifyListener; while null, events are dropped.
	 */
	Listener listener;

	/**
	 * Set on every adapter selection callback, including unselection, so after CONTACT_UNSELECTED
	 * it still holds the contact just unselected.
	 */
	Contact selectedContact;

	private final LompsaRecyclerView recyclerView;

	private final LompsaTextView emptyView;

	/**
	 * Field initializers run before any constructor body, so this store and the adapter below
	 * exist when a constructor wires them to the views. Only SEARCH_COMPLETE is acted on; other
	 * states are ignored.
	 */
	final DeviceContactStore contactStore = new DeviceContactStore(new DeviceContactStore.Callback()
	{
		@Override
		public final void onStateChanged(final DeviceContactStore.Callback.State state) {
			if (state == DeviceContactStore.Callback.State.SEARCH_COMPLETE) {
				adapter.write_3.IconCompatParcelizer();
				DeviceContactSelector.this.updateVisibility();
				DeviceContactSelector.notifyListener(DeviceContactSelector.this, Listener.Event.SEARCH_COMPLETE);
			}
		}
	});

	/**
	 * Built on the same list that DeviceContactStore.getContacts() returns, which updateVisibility
	 * also reads to choose between the list and the empty view.
	 */
	final DeviceContactAdapter adapter = new DeviceContactAdapter(DeviceContactStore.getContacts());

	/**
	 * The three constructors have identical bodies, so any change to setup must be made in all of
	 * them.
	 */
	public DeviceContactSelector(Context context)
	{
		super(context);
		// obj is treated as a P2PContactItem whenever it is not a DeviceContactItem, so any other
		// type fails the cast with ClassCastException.
		adapter.onItemSelectedListener = new DeviceContactAdapter.OnItemSelectedListener(){
			public void onItemSelected(Object obj, boolean z)
			{
				if(obj instanceof DeviceContactItem)
				{
					DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
					selectedContact = deviceContactItem.contact;
				}
				else
				{
					P2PContactItem p2PContactItem = (P2PContactItem) obj;
					selectedContact = p2PContactItem.contact;
				}
				if(z)
				{
					DeviceContactSelector.notifyListener(DeviceContactSelector.this, Listener.Event.CONTACT_SELECTED);
				}
				else
				{
					DeviceContactSelector.notifyListener(DeviceContactSelector.this, Listener.Event.CONTACT_UNSELECTED);
				}
			}
		};
		// 1 is LinearLayout.VERTICAL.
		setOrientation(1);
		View inflate = inflate(getContext(), 2131558495, this);
		final LompsaRecyclerView lompsaRecyclerView = (LompsaRecyclerView) inflate.findViewById(2131362437);
		this.recyclerView = lompsaRecyclerView;
		lompsaRecyclerView.setHasFixedSize(true);
		this.emptyView = (LompsaTextView) inflate.findViewById(2131362436);
		NpaLinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(getContext());
		linearLayoutManager.RemoteActionCompatParcelizer(1);
		lompsaRecyclerView.setItemAnimator(null);
		lompsaRecyclerView.setLayoutManager(linearLayoutManager);
		lompsaRecyclerView.setAdapter(this.adapter);
		// Runs once with whatever the store holds at construction; later changes show only when
		// the store reports SEARCH_COMPLETE.
		updateVisibility();
		lompsaRecyclerView.setOnTouchListener(new ContactListTouchListener(this));
	}

	public DeviceContactSelector(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		adapter.onItemSelectedListener = new DeviceContactAdapter.OnItemSelectedListener(){
			public void onItemSelected(Object obj, boolean z)
			{
				if(obj instanceof DeviceContactItem)
				{
					DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
					selectedContact = deviceContactItem.contact;
				}
				else
				{
					P2PContactItem p2PContactItem = (P2PContactItem) obj;
					selectedContact = p2PContactItem.contact;
				}
				if(z)
				{
					DeviceContactSelector.notifyListener(DeviceContactSelector.this, Listener.Event.CONTACT_SELECTED);
				}
				else
				{
					DeviceContactSelector.notifyListener(DeviceContactSelector.this, Listener.Event.CONTACT_UNSELECTED);
				}
			}
		};
		setOrientation(1);
		View inflate = inflate(getContext(), 2131558495, this);
		final LompsaRecyclerView lompsaRecyclerView = (LompsaRecyclerView) inflate.findViewById(2131362437);
		this.recyclerView = lompsaRecyclerView;
		lompsaRecyclerView.setHasFixedSize(true);
		this.emptyView = (LompsaTextView) inflate.findViewById(2131362436);
		NpaLinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(getContext());
		linearLayoutManager.RemoteActionCompatParcelizer(1);
		lompsaRecyclerView.setItemAnimator(null);
		lompsaRecyclerView.setLayoutManager(linearLayoutManager);
		lompsaRecyclerView.setAdapter(this.adapter);
		updateVisibility();
		lompsaRecyclerView.setOnTouchListener(new ContactListTouchListener(this));
	}

	public DeviceContactSelector(Context context, AttributeSet attributeSet, int i)
	{
		super(context, attributeSet, i);
		adapter.onItemSelectedListener = new DeviceContactAdapter.OnItemSelectedListener(){
			public void onItemSelected(Object obj, boolean z)
			{
				if(obj instanceof DeviceContactItem)
				{
					DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
					selectedContact = deviceContactItem.contact;
				}
				else
				{
					P2PContactItem p2PContactItem = (P2PContactItem) obj;
					selectedContact = p2PContactItem.contact;
				}
				if(z)
				{
					DeviceContactSelector.notifyListener(DeviceContactSelector.this, Listener.Event.CONTACT_SELECTED);
				}
				else
				{
					DeviceContactSelector.notifyListener(DeviceContactSelector.this, Listener.Event.CONTACT_UNSELECTED);
				}
			}
		};
		setOrientation(1);
		View inflate = inflate(getContext(), 2131558495, this);
		final LompsaRecyclerView lompsaRecyclerView = (LompsaRecyclerView) inflate.findViewById(2131362437);
		this.recyclerView = lompsaRecyclerView;
		lompsaRecyclerView.setHasFixedSize(true);
		this.emptyView = (LompsaTextView) inflate.findViewById(2131362436);
		NpaLinearLayoutManager linearLayoutManager = new NpaLinearLayoutManager(getContext());
		linearLayoutManager.RemoteActionCompatParcelizer(1);
		lompsaRecyclerView.setItemAnimator(null);
		lompsaRecyclerView.setLayoutManager(linearLayoutManager);
		lompsaRecyclerView.setAdapter(this.adapter);
		updateVisibility();
		lompsaRecyclerView.setOnTouchListener(new ContactListTouchListener(this));
	}

	/**
	 * Any failure, such as a missing input method service, is swallowed, and the method returns
	 * false in every case.
	 */
	private boolean hideKeyboard()
	{
		try
		{
			((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
		}
		catch(Exception unused)
		{
		}
		return false;
	}

	/**
	 * Does nothing when the view's RatingCompat is null. Without contacts permission the height is
	 * RatingCompat.read() rows of 72 dp: a read() of 3 with dpToPx(72) giving 216 yields 648 px.
	 * With permission it is the screen height less 148 dp: 2000 minus a dpToPx(148) of 444 gives
	 * 1556 px. Permission is checked against Pivo's application context, not the view's.
	 */
	public static void setListViewHeightBasedOnItems(LompsaRecyclerView listView)
	{
		if(listView.RatingCompat != null)
		{
			float bottomOffset = DisplayUtils.dpToPx(148.0f);
			int height;
			if(!ContactsPermission.isGranted(Pivo.getAppContext()))
			{
				height = (int) (listView.RatingCompat.read() * DisplayUtils.dpToPx(72.0f));
			}
			else
			{
				height = (int) (DisplayUtils.getScreenHeight() - bottomOffset);
			}
			// The existing layout params are reused so only the height changes, and requestLayout
			// makes the new height take effect.
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.height = height;
			listView.setLayoutParams(layoutParams);
			listView.requestLayout();
		}
	}

	public void setListener(final Listener listener)
	{
		this.listener = listener;
	}

	public void setAllowMultiSelection(boolean z)
	{
		this.adapter.allowMultiSelection = z;
	}

	protected void onMeasure(int i, int i2)
	{
		super.onMeasure(i, i2);
		this.recyclerView.getMeasuredHeight();
	}

	protected void onAttachedToWindow()
	{
		ViewTracker.register(this);
		super.onAttachedToWindow();
	}

	protected void onDetachedFromWindow()
	{
		ViewTracker.unregister(this);
		super.onDetachedFromWindow();
	}

	private void updateVisibility()
	{
		boolean hasPermission = ContactsPermission.isGranted(getContext());
		boolean isEmpty = DeviceContactStore.getContacts().isEmpty();
		// An empty store shows the empty view and hides the list (0 is VISIBLE, 8 is GONE);
		// otherwise the list is shown and the empty view hidden.
		if (isEmpty) {
			this.emptyView.setVisibility(0);
			this.recyclerView.setVisibility(8);
		}
		else {
			this.recyclerView.setVisibility(0);
			this.emptyView.setVisibility(8);
		}
		// Without permission an empty store hides both views, so nothing is shown instead of the
		// empty text.
		if (!hasPermission && isEmpty) {
			this.emptyView.setVisibility(8);
		}
		// The list is resized only while visible, so a hidden list keeps its previous height.
		if (this.recyclerView.getVisibility() == 0) {
			setListViewHeightBasedOnItems(this.recyclerView);
		}
	}

	/**
	 * Does nothing unless multi-selection is on and the adapter has a selectedItem. Any exception,
	 * such as a contact with a null number, aborts the whole merge with nothing added, because
	 * matches wait in a separate list until the loops finish.
	 */
	public final void addContacts(final List<Contact> list) {
		try {
			if (this.adapter.allowMultiSelection && this.adapter.selectedItem != null) {
				final List selectedContacts = this.adapter.selectedContacts;
				final List added = new ArrayList<>();
				for (final Contact next : list) {
					// For each incoming contact, the first selected contact that matches it
					// decides, and the break stops further comparisons for that contact. Numbers X
					// and Y match when X equals Y, normalize(X) equals Y, or normalize(Y) equals
					// X.
					for (final Contact selected : (List<Contact>) selectedContacts) {
						// Only contacts whose number matches an already selected one and that are not yet selected
						if (!selected.getNumber().equals(next.getNumber())
								&& !NumberFormatter.normalize(selected.getNumber()).equals(next.getNumber())
								&& !NumberFormatter.normalize(next.getNumber()).equals(selected.getNumber())
								|| selectedContacts.contains(next)) {
							continue;
						}
						next.getNumber();
						next.getName();
						added.add(next);
						break;
					}
				}
				// Calling addAll only after the loops keeps selectedContacts unchanged while it is
				// being iterated. The adapter is refreshed once, and only if something was added.
				if(!added.isEmpty())
				{
					selectedContacts.addAll(added);
					this.adapter.write_3.IconCompatParcelizer();
				}
			}
		}
		catch (Exception e){}
	}

	/**
	 * Static so the anonymous callbacks can fire events; the listener is called synchronously on
	 * the caller's thread.
	 */
	static void notifyListener(DeviceContactSelector deviceContactSelector, Listener.Event event)
	{
		Listener listener = deviceContactSelector.listener;
		if(listener != null)
		{
			listener.onEvent(deviceContactSelector, event);
		}
	}

	/**
	 * Static entry point that takes the selector as an argument and returns hideKeyboard's result,
	 * which is false.
	 */
	public static boolean hideKeyboardFor(DeviceContactSelector deviceContactSelector)
	{
		return deviceContactSelector.hideKeyboard();
	}

	/**
	 * One callback for all three events, each passing the selector that raised it.
	 */
	public interface Listener
	{
		void onEvent(DeviceContactSelector p0, Event p1);

		public enum Event
		{
			SEARCH_COMPLETE, CONTACT_SELECTED, CONTACT_UNSELECTED;
		}
	}


}
