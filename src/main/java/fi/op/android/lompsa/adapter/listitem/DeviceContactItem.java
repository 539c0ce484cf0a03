/*
 * Shows one DeviceContact as a row of the leggings_pouch_device_list_item layout, with an optional
 * name, a phone subtitle, a contact widget and a heart icon. setContact keeps the contact in the
 * public contact field and fills the views from it. Any other Contact type, or null, clears the
 * field and leaves the views as they were.
 */
package fi.op.android.lompsa.adapter.listitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.Contact;
import common.DeviceContact;

public class DeviceContactItem extends RelativeLayout {

    private final LompsaTextView nameView;
    private final LompsaTextView subtitleView;
    private final LompsaContactWidget contactWidget;
    private final LompsaImageView favouriteIcon;
    /**
     * The last DeviceContact bound by setContact, or null when the argument was of another type;
     * readable from outside the class.
     */
    public DeviceContact contact;

    /**
     * Each constructor inflates the same layout and caches its children, so the final fields are
     * set however the view is created.
     */
    public DeviceContactItem(Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.leggings_pouch_device_list_item, this);
        nameView = view.findViewById(R.id.contactNameText);
        subtitleView = view.findViewById(R.id.contactSubtitleText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        favouriteIcon = view.findViewById(R.id.favourite_icon);
    }

    public DeviceContactItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.leggings_pouch_device_list_item, this);
        nameView = view.findViewById(R.id.contactNameText);
        subtitleView = view.findViewById(R.id.contactSubtitleText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        favouriteIcon = view.findViewById(R.id.favourite_icon);
    }

    public DeviceContactItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(getContext(), R.layout.leggings_pouch_device_list_item, this);
        nameView = view.findViewById(R.id.contactNameText);
        subtitleView = view.findViewById(R.id.contactSubtitleText);
        contactWidget = view.findViewById(R.id.contactIconWidget);
        favouriteIcon = view.findViewById(R.id.favourite_icon);
    }

    public void setContact(Contact contact) {

        if (contact instanceof DeviceContact) {
            this.contact = (DeviceContact) contact;
        } else {
            this.contact = null;
        }

        if (this.contact != null) {
            String name = this.contact.getName();
            String subtitle = this.contact.getPhone();
            // The name is only shown when it differs from the subtitle
            if (TextUtils.equals(name, subtitle) || (name == null || name.length() == 0)) {
                // Also hidden when the name is null or empty; for example, a contact whose name
                // equals its phone number shows only the subtitle.
                nameView.setVisibility(GONE);
            } else {
                nameView.setVisibility(VISIBLE);
                nameView.setText(name);
            }
            subtitleView.setText(subtitle);
            // The widget gets the same contact so its icon matches the texts.
            contactWidget.setContact(this.contact);

            // The unfavourite heart is loaded on every call and used when favorite is false; a
            // favourite contact gets the filled heart instead.
            Drawable unfavouriteDrawable = getContext().getDrawable(R.drawable.ic_unfavourite_heart);
            Drawable favouriteDrawable;
            if(this.contact.favorite) {
                favouriteDrawable = getContext().getDrawable(R.drawable.ic_favourite_heart);
            } else {
                favouriteDrawable = unfavouriteDrawable;
            }

            favouriteIcon.setImageDrawable(favouriteDrawable);
        }
    }
}
