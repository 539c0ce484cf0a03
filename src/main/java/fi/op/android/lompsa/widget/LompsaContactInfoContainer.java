/*
 * ConstraintLayout that inflates a contact row and fills it from one of two sources. setService
 * shows the service's localized name, hides the phone line and hands the service to the contact
 * widget. setContact shows the name and a phone number formatted with the "FI" region, or the
 * number alone when there is no name. It then either hands the contact to the widget or, when
 * asked, shows a shop icon for contacts without an image URL.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;

import o.ContactInfo;
import o.ServiceInfo;

public class LompsaContactInfoContainer extends ConstraintLayout {
    /**
     * Public so that callers can reach the widget directly. setService, setContact and
     * setSelectorColor also delegate to it.
     */
    public LompsaContactWidget contactWidget;

    private LompsaTextView nameView;

    private LompsaTextView phoneView;

    public LompsaContactInfoContainer(Context context) {
        super(context);
        this.init(context);
    }

    public LompsaContactInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public LompsaContactInfoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private final void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // Inflates without a root, so the WRAP_CONTENT parameters given to addView decide the
        // row's size.
        View contactInfoContainer = layoutInflater.inflate(2131558468, null);
        this.contactWidget = (LompsaContactWidget)contactInfoContainer.findViewById(2131362412);
        this.nameView = (LompsaTextView)contactInfoContainer.findViewById(2131363484);
        this.phoneView = (LompsaTextView)contactInfoContainer.findViewById(2131363485);
        this.addView(contactInfoContainer, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setService(ServiceInfo service) {
        this.nameView.setText(service.names.getLocalizedName());
        this.phoneView.setVisibility(View.GONE);
        this.contactWidget.setService(service);
    }

    public void setContact(ContactInfo contactInfo, boolean show) {
        String name = contactInfo.getName();
        // A null or empty name counts as missing, and the else branch applies.
        if (name != null && name.length() != 0) {
            this.nameView.setText(contactInfo.getName());
            String phoneNumber = contactInfo.getIdentifier();
            if (phoneNumber != null && phoneNumber.length() != 0) {
                // The number is formatted for the Finnish region and shown under the name only
                // when the identifier is non-empty.
                this.phoneView.setText(PhoneNumberUtils.formatNumber(contactInfo.getIdentifier(), "FI"));
                this.phoneView.setVisibility(View.VISIBLE);
            } else {
                this.phoneView.setVisibility(View.GONE);
            }
        } else {
            // Without a name the formatted phone number is shown in its place
            this.nameView.setText(PhoneNumberUtils.formatNumber(contactInfo.getIdentifier(), "FI"));
            this.phoneView.setVisibility(View.GONE);
        }

        // Example: with show true and an empty image URL the shop icon is set and setContact is
        // skipped. With show false, or with a non-empty URL, the widget always receives the
        // contact.
        if (show) {
            String image = contactInfo.getImageUrl();
            if (image == null || image.length() == 0) {
                this.contactWidget.setEcommIcon(R.drawable.ic_ecomm_shop, 43);
                return;
            }
        }

        this.contactWidget.setContact(contactInfo);
    }

    public void setSelectorColor(int color) {
        this.contactWidget.setSelectorColor(color);
    }
}
