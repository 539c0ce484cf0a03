/*
 * Binds one contact to a row of the list_item_contact layout, which holds a contact widget, a name
 * line, a detail line and a status view. Callers pick one of three entry points: setContact for an
 * ordinary row, setOwnItem for the own-phone row, or setAddNewItem for the add-new row. Each entry
 * point rewrites the texts, widget and status visibility, so a row can be rebound with any of
 * them. The buttonsItem and listenerItem fields hold the bound contact, with at most one of them
 * non-null, and updateColors reads them to tint the widget. setShowLookupStatus only changes the
 * color on the next setContact call.
 */
package fi.op.android.lompsa.adapter.listitem;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.Contact;
import common.ContactColors;
import common.DeviceContact;
import common.DistanceFormatter;

public class ContactItem extends RelativeLayout {

    private final LompsaContactWidget contactWidget;
    private final LompsaTextView nameView;
    private final LompsaTextView detailView;
    private final LompsaTextView statusView;
    /**
     * Set when the bound contact is a DeviceContact; setContact and updateColors check it before
     * listenerItem.
     */
    private DeviceContact buttonsItem;
    /**
     * Set for any other bound contact, including the own-phone and add-new rows; null whenever
     * buttonsItem is set.
     */
    private Contact listenerItem;
    /**
     * When true, updateColors swaps the number-derived color for selector_primary while a lookup
     * is pending or after it failed.
     */
    private boolean showLookupStatus = false;

    /**
     * Each constructor inflates the same layout into this view and caches its children, so the
     * final fields are filled however the view is created.
     */
    public ContactItem(Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.list_item_contact, this);
        nameView = view.findViewById(R.id.contactNameText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        detailView = view.findViewById(R.id.contactDetailText);
        statusView = view.findViewById(R.id.contactStatusView);
    }

    public ContactItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.list_item_contact, this);
        nameView = view.findViewById(R.id.contactNameText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        detailView = view.findViewById(R.id.contactDetailText);
        statusView = view.findViewById(R.id.contactStatusView);
    }

    public ContactItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(getContext(), R.layout.list_item_contact, this);
        nameView = view.findViewById(R.id.contactNameText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        detailView = view.findViewById(R.id.contactDetailText);
        statusView = view.findViewById(R.id.contactStatusView);
    }

    /**
     * A DeviceContact fills buttonsItem and any other non-null Contact fills listenerItem; null
     * clears both, so only the sizes and status visibility change and the old texts stay.
     */
    public void setContact(Contact contact, boolean showConnectionState) {

        if (contact instanceof DeviceContact) {
            this.buttonsItem = (DeviceContact) contact;
            this.listenerItem = null;
        } else if (contact instanceof Contact) {
            this.listenerItem = contact;
            this.buttonsItem = null;
        } else {
            this.buttonsItem = null;
            this.listenerItem = null;
        }

        // The name view's width follows the icon size: the default dimension, or the
        // connection-state dimension, which also makes the widget a square of that size.
        int itemSize = getResources().getDimensionPixelSize(R.dimen.contact_item_icon_size);

        if (showConnectionState) {
            itemSize = getResources().getDimensionPixelSize(R.dimen.contact_item_icon_size_connection_state);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contactWidget.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            contactWidget.setLayoutParams(params);
        }
        // The name view gets the chosen width on every call, even when the widget keeps its size.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
        params.width = itemSize;
        nameView.setLayoutParams(params);

        // Only setOwnItem shows the status view, so ordinary rows hide it again when a row is
        // rebound.
        statusView.setVisibility(GONE);

        if(buttonsItem != null) {
            String name = buttonsItem.getName();
            nameView.setText(name);

            // The detail line stays empty for a distance of zero or below; otherwise the distance
            // is divided by 100 before formatting, so 250 is passed as 2.5.
            String distanceString = "";
            if (buttonsItem.getDistance() > 0) {
                distanceString = DistanceFormatter.format(buttonsItem.getDistance() / 100.0);
            }
            detailView.setText(distanceString);

            // Must run after the fields are assigned, because updateColors reads them to choose
            // the contact and its color.
            updateColors();

            if (buttonsItem.indicatorVisible) {
                contactWidget.showIndicator();
            } else {
                contactWidget.hideIndicator();
            }
        } else if (listenerItem != null){
            // Falls back to getName when the display name is null or empty.
            String name = listenerItem.getDisplayName();
            if(name == null || name.length() == 0) {
                name = listenerItem.getName();
            }
            nameView.setText(name);

            String distanceString = "";
            if (listenerItem.getDistance() > 0) {
                distanceString = DistanceFormatter.format(listenerItem.getDistance() / 100.0);
            }
            detailView.setText(distanceString);

            updateColors();

            if (listenerItem.indicatorVisible) {
                contactWidget.showIndicator();
            } else {
                contactWidget.hideIndicator();
            }
        }
    }

    public void setShowLookupStatus(boolean showLookupStatus) {
        this.showLookupStatus = showLookupStatus;
    }

    /**
     * Binds the own-phone row: the contact goes into listenerItem, the widget shows it without the
     * action icon or indicator, and the status view is made visible.
     */
    public void setOwnItem(Contact contact, boolean showConnectionState) {

        this.buttonsItem = null;
        this.listenerItem = contact;
        contactWidget.setContact(contact);
        contactWidget.setIconSelected(contact.isInRange());

        // Grey out the icon while the own phone is out of range
        if (!contact.isInRange()) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every color grey; the in-range branch clears the filter so a
            // rebound row is not left grey.
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            contactWidget.iconView.setColorFilter(filter);
        } else {
            contactWidget.iconView.setColorFilter(null);
        }

        contactWidget.setContactActionIconVisibility(false);
        contactWidget.hideIndicator();

        nameView.setText(R.string.dashboard_own_phone_message);

        // The distance is shown only when it is positive and the contact is in range; the 250 to
        // 2.5 scaling is the same as in setContact.
        if(contact.getDistance() > 0 && contact.isInRange()) {
            detailView.setText(DistanceFormatter.format(contact.getDistance() / 100.0));
        } else {
            // Reached for out-of-range contacts and for in-range ones with a distance of zero or
            // below; only the in-range ones get the in-range message.
            int messageStringResourceId = R.string.dashboard_own_phone_not_in_range;
            if (contact.isInRange()) {
                messageStringResourceId = R.string.dashboard_own_phone_in_range;
            }
            detailView.setText(messageStringResourceId);
        }

        // Unlike setContact, this path never changes the name view's width.
        if (showConnectionState) {
            int itemSize = getResources().getDimensionPixelSize(R.dimen.contact_item_icon_size_connection_state);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contactWidget.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            contactWidget.setLayoutParams(params);
        }

        statusView.setVisibility(VISIBLE);
    }

    /**
     * Binds the add-new row: an add icon on a transparent background, a green selector, no
     * indicator and an empty detail line; the given contact is kept in listenerItem but none of
     * its data is shown.
     */
    public void setAddNewItem(Contact listener, boolean showConnectionState) {
        this.listenerItem = listener;
        this.buttonsItem = null;

        contactWidget.setImageDrawable(R.drawable.add_new_item, getResources().getColor(android.R.color.transparent, null));
        contactWidget.setIconSelected(true);
        contactWidget.setSelectorColor(getResources().getColor(R.color.selector_green, null));
        contactWidget.hideIndicator();

        nameView.setText(R.string.dashboard_claim_item_add_new);
        detailView.setText("");

        // Same sizing as setContact: the name width follows the icon size chosen by
        // showConnectionState.
        int itemSize = getResources().getDimensionPixelSize(R.dimen.contact_item_icon_size);

        if (showConnectionState) {
            itemSize = getResources().getDimensionPixelSize(R.dimen.contact_item_icon_size_connection_state);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contactWidget.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            contactWidget.setLayoutParams(params);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();
        params.width = itemSize;
        nameView.setLayoutParams(params);

        statusView.setVisibility(GONE);
    }

    /**
     * Gets the base color from the contact's phone number through ContactColors, overrides it with
     * selector_primary when the lookup status is shown and the lookup is in progress or did not
     * succeed, writes the color back to the contact, and passes it to the widget with the delete
     * icon. Expects one of the two fields to be set; setContact only calls it after checking this.
     */
    private void updateColors() {
        Contact current = buttonsItem != null ? buttonsItem : listenerItem;
        int color = ContactColors.colorFor(current.getPhoneNumber());

        if(buttonsItem != null) {
            // While showing the lookup status, pending or unsuccessful lookups use the primary selector color
            if (showLookupStatus) {
                if (buttonsItem.lookupInProgress) {
                    color = getResources().getColor(R.color.selector_primary, null);
                } else if (!buttonsItem.lookupSucceeded) {
                    color = getResources().getColor(R.color.selector_primary, null);
                }
            }

            // The color is stored on the contact object itself, so other holders of the same
            // instance see it.
            buttonsItem.color = color;
            contactWidget.setContact(buttonsItem, R.drawable.contact_delete_icon);
            contactWidget.setSelectorColor(color);
            contactWidget.setIconSelected(true);
        } else if (listenerItem != null) {
            if (showLookupStatus) {
                if (listenerItem.lookupInProgress) {
                    color = getResources().getColor(R.color.selector_primary, null);
                } else if (!listenerItem.lookupSucceeded) {
                    color = getResources().getColor(R.color.selector_primary, null);
                }
            }

            listenerItem.color = color;
            contactWidget.setContact(listenerItem, R.drawable.contact_delete_icon);
            contactWidget.setSelectorColor(color);
            contactWidget.setIconSelected(true);
        }
    }
}
