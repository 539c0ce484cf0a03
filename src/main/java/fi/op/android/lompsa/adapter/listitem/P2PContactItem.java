/*
 * Shows any Contact as a row of the same leggings_pouch_device_list_item layout used for device
 * contacts, with an optional title, a phone subtitle, a contact widget and a separator.
 * setLastItem must be called before setContact, because setContact reads the lastItem flag when it
 * sets the separator's visibility. A null contact is stored as null and leaves every view
 * unchanged.
 */
package fi.op.android.lompsa.adapter.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.Contact;

public class P2PContactItem extends RelativeLayout {

    /**
     * The contact from the latest setContact call, null included; readable from outside the class.
     */
    public Contact contact;
    private final LompsaTextView titleView;
    private final LompsaTextView subtitleView;
    private final LompsaContactWidget contactWidget;
    private final LompsaImageView favouriteIcon;
    private final View separator;
    /**
     * Read only by setContact; true shows the separator, false hides it.
     */
    private boolean lastItem = false;

    /**
     * Each constructor inflates the layout and caches its children, the separator included, so the
     * final fields are always set.
     */
    public P2PContactItem(Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.leggings_pouch_device_list_item, this);
        titleView = view.findViewById(R.id.contactNameText);
        subtitleView = view.findViewById(R.id.contactSubtitleText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        separator = view.findViewById(R.id.separatorView);
        favouriteIcon = view.findViewById(R.id.favourite_icon);
    }

    public P2PContactItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.leggings_pouch_device_list_item, this);
        titleView = view.findViewById(R.id.contactNameText);
        subtitleView = view.findViewById(R.id.contactSubtitleText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        separator = view.findViewById(R.id.separatorView);
        favouriteIcon = view.findViewById(R.id.favourite_icon);
    }

    public P2PContactItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(getContext(), R.layout.leggings_pouch_device_list_item, this);
        titleView = view.findViewById(R.id.contactNameText);
        subtitleView = view.findViewById(R.id.contactSubtitleText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        separator = view.findViewById(R.id.separatorView);
        favouriteIcon = view.findViewById(R.id.favourite_icon);
    }

    /**
     * Has no visible effect until the next setContact call.
     */
    public void setLastItem(boolean isLastItem) {
        this.lastItem = isLastItem;
    }

    public void setContact(Contact contact) {

        // Both branches store the argument as it is, so null is stored as null.
        if(contact != null) {
            this.contact = contact;
        } else {
            this.contact = null;
        }

        if (this.contact != null) {
            String name = this.contact.getName();
            String subtitle = this.contact.getPhone();
            // The name is only shown when it differs from the subtitle
            if (TextUtils.equals(name, subtitle) || (name == null || name.length() == 0)) {
                // Same rule as the device row: the title is hidden when the name is empty or
                // equals the phone number.
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(name);
            }
            subtitleView.setText(subtitle);
            // The widget is bound after the texts so it shows the same contact.
            contactWidget.setContact(this.contact);

            // The separator is visible only on the row marked as the last item and hidden on every
            // other row.
            if (lastItem) {
                separator.setVisibility(RelativeLayout.VISIBLE);
            } else {
                separator.setVisibility(RelativeLayout.GONE);
            }
        }
    }
}
