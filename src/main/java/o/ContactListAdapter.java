/*
 * Feeds a RecyclerView with a mixed contact list, showing each DeviceContact in a
 * DeviceContactItem and every other entry in a P2PContactItem, chosen in getItemViewType and built
 * in onCreateViewHolder. onBindViewHolder fills the row, draws it selected from the shared
 * selectedContacts list while selectionMode is on, gives only the final row an 80 dp bottom margin
 * and shows or hides the favourite heart. Click handlers wired during bind toggle the row's
 * contact in selectedContacts, store lastClickedPosition, rebind that one row and report to
 * selectionListener. Favourite clicks swap the heart at once and flip contact.favorite when the
 * toggle animation ends.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.adapter.listitem.DeviceContactItem;
import fi.op.android.lompsa.adapter.listitem.P2PContactItem;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.Contact;
import common.DeviceContact;
import common.DisplayUtils;
import common.PhoneUtils;

public final class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0 and 1 in the constructor; getItemViewType returns one of them and
     * onCreateViewHolder compares against VIEW_TYPE_DEVICE, so the two values must differ.
     */
    public final int VIEW_TYPE_DEVICE;
    public final int VIEW_TYPE_P2P;
    /**
     * When true, bind skips the delayed appear animation of the heart; the toggle animation
     * started by a favourite click is not affected.
     */
    public boolean animationsDisabled;
    /**
     * One row per entry; getItemCount is its size and bind indexes it by adapter position.
     */
    public List<Contact> contacts;
    public boolean favouritesEnabled;
    /**
     * Starts at -1 before any click; each item click stores the holder's adapter position here.
     */
    public int lastClickedPosition;
    /**
     * Bind both reads this list and adds or removes entries so it stays in step with what the rows
     * draw.
     */
    public List<Contact> selectedContacts;
    /**
     * Item click handlers do nothing while this is null.
     */
    public SelectionListener selectionListener;
    /**
     * While false, bind draws every row unselected and item clicks leave selectedContacts
     * untouched.
     */
    public boolean selectionMode;

    /**
     * onItemClicked receives the bound contact of a favourite click; onSelectionChanged receives
     * the clicked row view and whether that click left it selected.
     */
    public interface SelectionListener {
        void onItemClicked(Object item);

        void onSelectionChanged(Object item, boolean selected);
    }

    /**
     * Its itemView is always a DeviceContactItem, which bind and the click handlers cast back to.
     */
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public DeviceViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Its itemView is always a P2PContactItem, which bind and the click handlers cast back to.
     */
    public static final class P2PViewHolder extends RecyclerView.ViewHolder {
        public P2PViewHolder(View view) {
            super(view);
        }
    }

    public ContactListAdapter(List<Contact> list) {
        this.VIEW_TYPE_DEVICE = 0;
        this.VIEW_TYPE_P2P = 1;
        this.lastClickedPosition = -1;
        this.selectionMode = false;
        this.selectedContacts = new ArrayList();
        this.animationsDisabled = false;
        this.favouritesEnabled = true;
        // The list is stored as given, not copied, so later edits by the caller change what the
        // adapter indexes.
        this.contacts = list;
    }

    @Override
    public final int getItemViewType(int i) {
        // Any DeviceContact, subclasses included, gets the device layout; every other entry gets
        // the P2P layout.
        if (this.contacts.get(i) instanceof DeviceContact) {
            return this.VIEW_TYPE_DEVICE;
        }
        return this.VIEW_TYPE_P2P;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent ViewGroup is not used; each row is a new item view created with the main
        // activity as its context.
        if (i == this.VIEW_TYPE_DEVICE) {
            return new DeviceViewHolder(new DeviceContactItem(Pivo.getMainActivity()));
        }
        return new P2PViewHolder(new P2PContactItem(Pivo.getMainActivity()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        boolean flag;
        int nextPosition;
        Boolean isContact;
        if (this.contacts.size() == 0 || i > this.contacts.size()) {
            return;
        }
        Contact contact = this.contacts.get(i);
        // The cast below holds because getItemViewType chose the holder type with this same
        // instanceof test.
        if (this.contacts.get(i) instanceof DeviceContact) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            ((DeviceContactItem) deviceViewHolder.itemView).setContact(contact);
            if (this.selectionMode) {
                // The contact is read back from the item view after setContact, so matching uses
                // what the view holds.
                Contact itemContact = ((DeviceContactItem) deviceViewHolder.itemView).contact;
                Iterator it = this.selectedContacts.iterator();
                flag = false;
                while (it.hasNext()) {
                    Contact selected = (Contact) it.next();
                    // A selected entry matches when the raw numbers are equal or either side's
                    // normalized number equals the other's raw number, so a row shows as selected
                    // even when a different Contact object with the same phone was picked.
                    if (itemContact.getPhone().equals(selected.getPhone()) || PhoneUtils.normalizeNumber(itemContact.getPhone()).equals(selected.getPhone()) || PhoneUtils.normalizeNumber(selected.getPhone()).equals(itemContact.getPhone())) {
                        itemContact.getPhone();
                        itemContact.getName();
                        flag = true;
                        break;
                    }
                }
                ((DeviceContactItem) deviceViewHolder.itemView).setSelected(flag);
                // A row matched by number whose own object is not yet listed is added, so the list
                // can hold both the shown object and the one that matched; contacts with id 12345
                // are not added here.
                if (flag && !this.selectedContacts.contains(itemContact) && (itemContact instanceof DeviceContact) && ((DeviceContact) itemContact).id != 12345) {
                    this.selectedContacts.add(itemContact);
                } else if (!flag) {
                    try {
                        this.selectedContacts.remove(itemContact);
                    } catch (Exception unused) {
                    }
                }
            } else {
                ((DeviceContactItem) deviceViewHolder.itemView).setSelected(false);
            }
            ((DeviceContactItem) deviceViewHolder.itemView).findViewById(2131362509).setOnClickListener(v -> deviceFavouriteClicked(this, deviceViewHolder, v));
            ((DeviceContactItem) deviceViewHolder.itemView).setOnClickListener(v -> deviceItemClicked(this, deviceViewHolder, v));
            // Holders are recycled, so every row sets its margin: 80 dp on the final row, 0
            // elsewhere, else a reused holder would carry the gap into the middle. Null layout
            // params, as on a view not yet attached, leave the margin unchanged.
            if (i == this.contacts.size() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((DeviceContactItem) deviceViewHolder.itemView).getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = (int) DisplayUtils.dpToPx(80.0f);
                    deviceViewHolder.itemView.setLayoutParams(layoutParams);
                }
            } else {
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) ((DeviceContactItem) deviceViewHolder.itemView).getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.bottomMargin = 0;
                    deviceViewHolder.itemView.setLayoutParams(layoutParams2);
                }
            }
            // The heart shows contact.favorite. It is set to GONE when the contact hides it or
            // favourites are disabled.
            if (!contact.hidden && this.favouritesEnabled) {
                Drawable drawable = Pivo.getAppContext().getDrawable(R.drawable.ic_unfavourite_heart);
                if (contact.favorite) {
                    drawable = Pivo.getAppContext().getDrawable(R.drawable.ic_favourite_heart);
                }
                LompsaImageView lompsaImageView = (LompsaImageView) ((DeviceContactItem) deviceViewHolder.itemView).findViewById(2131362509);
                lompsaImageView.setVisibility(View.VISIBLE);
                lompsaImageView.setImageDrawable(drawable);
                if (!this.animationsDisabled) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.favourite_appear);
                    // The appear animation waits 800 ms plus 50 ms per position, e.g. position 3
                    // waits 800 + 150 = 950 ms, so hearts pop in one after another down the list.
                    loadAnimation.setStartOffset((long) ((i * 50) + 800));
                    lompsaImageView.startAnimation(loadAnimation);
                    loadAnimation.start();
                }
            } else {
                ((DeviceContactItem) deviceViewHolder.itemView).findViewById(2131362509).setVisibility(View.GONE);
            }
        } else {
            // Reached for any entry that is not a DeviceContact, matching the holder chosen in
            // onCreateViewHolder.
            P2PViewHolder p2PViewHolder = (P2PViewHolder) holder;
            // The last P2P contact is the one directly followed by a device contact
            nextPosition = i + 1;
            // flag is true only when a next position exists, the current entry is a Contact and
            // the next entry is a DeviceContact; e.g. in [P2P, P2P, Device] only position 1 is
            // marked last, and a P2P row ending the list is not.
            if (nextPosition <= this.contacts.size() - 1) {
                if (this.contacts.get(i) != null) {
                    isContact = Boolean.valueOf(this.contacts.get(i) instanceof Contact);
                } else {
                    isContact = Boolean.valueOf(false);
                }
                flag = (!(this.contacts.get(nextPosition) != null ? this.contacts.get(nextPosition) instanceof DeviceContact : false) || !isContact.booleanValue()) ? false : true;
            } else {
                flag = false;
            }
            if (flag) {
                ((P2PContactItem) p2PViewHolder.itemView).setLastItem(true);
            } else {
                ((P2PContactItem) p2PViewHolder.itemView).setLastItem(false);
            }
            ((P2PContactItem) p2PViewHolder.itemView).setContact(contact);
            if (!this.selectionMode) {
                ((P2PContactItem) p2PViewHolder.itemView).setSelected(false);
            } else {
                Contact itemContact = ((P2PContactItem) p2PViewHolder.itemView).contact;
                // Unlike the device branch, a P2P row counts as selected only through
                // List.contains, that is by equals, not by phone number.
                flag = this.selectedContacts.contains(itemContact);
                ((P2PContactItem) p2PViewHolder.itemView).setSelected(flag);
                if (flag && !this.selectedContacts.contains(itemContact)) {
                    this.selectedContacts.add(itemContact);
                } else if (!flag) {
                    try {
                        this.selectedContacts.remove(itemContact);
                    } catch (Exception unused2) {
                    }
                }
            }
            ((P2PContactItem) p2PViewHolder.itemView).findViewById(2131362509).setOnClickListener(v -> p2pContactClicked(this, p2PViewHolder));
            ((P2PContactItem) p2PViewHolder.itemView).findViewById(2131362509).setOnClickListener(v -> p2pFavouriteClicked(this, p2PViewHolder, v));
            ((P2PContactItem) p2PViewHolder.itemView).setOnClickListener(v -> p2pItemClicked(this, p2PViewHolder, v));
            if (i == this.contacts.size() - 1) {
                RecyclerView.LayoutParams layoutParams3 = (RecyclerView.LayoutParams) ((P2PContactItem) p2PViewHolder.itemView).getLayoutParams();
                if (layoutParams3 != null) {
                    layoutParams3.bottomMargin = (int) DisplayUtils.dpToPx(80.0f);
                    p2PViewHolder.itemView.setLayoutParams(layoutParams3);
                }
            } else {
                RecyclerView.LayoutParams layoutParams4 = (RecyclerView.LayoutParams) ((P2PContactItem) p2PViewHolder.itemView).getLayoutParams();
                if (layoutParams4 != null) {
                    layoutParams4.bottomMargin = 0;
                    p2PViewHolder.itemView.setLayoutParams(layoutParams4);
                }
            }
            // Returning here ends bind, so the heart code below runs only for contacts not hidden
            // while favourites are enabled.
            if (contact.hidden || !this.favouritesEnabled) {
                ((P2PContactItem) p2PViewHolder.itemView).findViewById(2131362509).setVisibility(View.GONE);
                return;
            }
            Drawable drawable2 = Pivo.getAppContext().getDrawable(R.drawable.ic_unfavourite_heart);
            if (contact.favorite) {
                drawable2 = Pivo.getAppContext().getDrawable(R.drawable.ic_favourite_heart);
            }
            LompsaImageView lompsaImageView2 = (LompsaImageView) ((P2PContactItem) p2PViewHolder.itemView).findViewById(2131362509);
            lompsaImageView2.setVisibility(View.VISIBLE);
            lompsaImageView2.setImageDrawable(drawable2);
            if (!this.animationsDisabled) {
                Animation loadAnimation2 = AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.favourite_appear);
                loadAnimation2.setStartOffset((long) ((i * 50) + 800));
                lompsaImageView2.startAnimation(loadAnimation2);
                loadAnimation2.start();
            }
        }
    }

    /**
     * Wired to the heart of a device row: reports the row's contact to onItemClicked, then swaps
     * and animates the clicked heart view.
     */
    static void deviceFavouriteClicked(ContactListAdapter contactListAdapter, DeviceViewHolder deviceViewHolder, View view) {
        contactListAdapter.selectionListener.onItemClicked(((DeviceContactItem) deviceViewHolder.itemView).contact);
        contactListAdapter.updateFavouriteIcon((LompsaImageView) view, ((DeviceContactItem) deviceViewHolder.itemView).contact);
    }

    /**
     * The icon shows the state after the toggle: a current favourite gets the unfavourite heart.
     * contact.favorite is flipped only in onAnimationEnd, so until then the model still holds the
     * old value and a rebind would draw the old icon.
     */
    final void updateFavouriteIcon(LompsaImageView lompsaImageView, Contact contact) {
        Drawable drawable = Pivo.getAppContext().getDrawable(contact.favorite
                ? R.drawable.ic_unfavourite_heart
                : R.drawable.ic_favourite_heart);
        lompsaImageView.setImageDrawable(drawable);
        Animation loadAnimation = AnimationUtils.loadAnimation(Pivo.getAppContext(), R.anim.favourite_toggle);
        lompsaImageView.startAnimation(loadAnimation);
        loadAnimation.start();
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                contact.favorite = !contact.favorite;
            }
        });
    }

    @Override
    public final int getItemCount() {
        // Every entry counts, so positions 0 to size - 1 are all bound.
        return this.contacts.size();
    }

    /**
     * Wired to the heart of a P2P row: reports the row's contact to onItemClicked, then swaps and
     * animates the clicked heart view.
     */
    static void p2pFavouriteClicked(ContactListAdapter contactListAdapter, P2PViewHolder p2PViewHolder, View view) {
        contactListAdapter.selectionListener.onItemClicked(((P2PContactItem) p2PViewHolder.itemView).contact);
        contactListAdapter.updateFavouriteIcon((LompsaImageView) view, ((P2PContactItem) p2PViewHolder.itemView).contact);
    }

    /**
     * Reports the row's contact to onItemClicked without touching selection or the heart.
     */
    static void p2pContactClicked(ContactListAdapter contactListAdapter, P2PViewHolder p2PViewHolder) {
        contactListAdapter.selectionListener.onItemClicked(((P2PContactItem) p2PViewHolder.itemView).contact);
    }

    /**
     * In selection mode toggles the row's contact in selectedContacts by equals, then rebinds the
     * row, whose P2P bind draws the selected look from the same contains test.
     */
    static void p2pItemClicked(ContactListAdapter contactListAdapter, P2PViewHolder p2PViewHolder, View view) {
        if (contactListAdapter.selectionListener != null) {
            // Stays true outside selection mode and when the contact is added; it turns false only
            // after the remove call returns.
            boolean selected = true;
            if (contactListAdapter.selectionMode) {
                Contact contact = ((P2PContactItem) p2PViewHolder.itemView).contact;
                if (!contactListAdapter.selectedContacts.contains(contact)) {
                    contactListAdapter.selectedContacts.add(contact);
                } else {
                    try {
                        contactListAdapter.selectedContacts.remove(contact);
                        selected = false;
                    } catch (Exception unused) {
                    }
                }
            }
            contactListAdapter.lastClickedPosition = p2PViewHolder.getAdapterPosition();
            contactListAdapter.notifyItemRangeChanged(contactListAdapter.lastClickedPosition, 1);
            // Reported only when the click came from the row view itself, which is the view the
            // item listener is set on in bind.
            if (view instanceof P2PContactItem) {
                contactListAdapter.selectionListener.onSelectionChanged((P2PContactItem) view, selected);
            }
        }
    }

    /**
     * Same flow as p2pItemClicked. Unselecting also drops the entries that match by number, as
     * bind matches them.
     */
    static void deviceItemClicked(ContactListAdapter contactListAdapter, DeviceViewHolder deviceViewHolder, View view) {
        if (contactListAdapter.selectionListener != null) {
            boolean selected = true;
            if (contactListAdapter.selectionMode) {
                DeviceContact deviceContact = ((DeviceContactItem) deviceViewHolder.itemView).contact;
                if (!contactListAdapter.selectedContacts.contains(deviceContact)) {
                    contactListAdapter.selectedContacts.add(deviceContact);
                } else {
                    try {
                        contactListAdapter.selectedContacts.remove(deviceContact);
                        // After the object itself is removed, every other entry matching by number
                        // is dropped through Iterator.remove, which lets the loop continue without
                        // a ConcurrentModificationException.
                        Iterator it = contactListAdapter.selectedContacts.iterator();
                        while (it.hasNext()) {
                            Contact other = (Contact) it.next();
                            if (deviceContact.getPhone().equals(other.getPhone()) || PhoneUtils.normalizeNumber(deviceContact.getPhone()).equals(other.getPhone()) || PhoneUtils.normalizeNumber(other.getPhone()).equals(deviceContact.getPhone())) {
                                it.remove();
                            }
                        }
                        selected = false;
                    } catch (Exception unused) {
                    }
                }
            }
            contactListAdapter.lastClickedPosition = deviceViewHolder.getAdapterPosition();
            // The rebind reruns the number match in bind, so with the matching entries gone the
            // row draws unselected.
            contactListAdapter.notifyItemRangeChanged(contactListAdapter.lastClickedPosition, 1);
            if (view instanceof DeviceContactItem) {
                contactListAdapter.selectionListener.onSelectionChanged((DeviceContactItem) view, selected);
            }
        }
    }
}
