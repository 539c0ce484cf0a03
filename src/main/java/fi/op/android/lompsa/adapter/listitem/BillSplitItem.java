/*
 * Row view for one participant in a bill split, inflated from bill_split_item in every
 * constructor. setContact fills the name, formatted phone, percentage share and avatar, and shows
 * a more-options icon, which also makes the row clickable, only when the contact has an email. The
 * static showOptions opens a SplitDialog and stores it in the row; onOptionSelected acts on the
 * chosen value and then dismisses that stored dialog, so showOptions must run first.
 */
package fi.op.android.lompsa.adapter.listitem;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.ArrayList;
import java.util.List;

import common.AppState;
import common.Contact;
import common.ContactInfo;
import common.ItemClickListener;
import common.ItemOptionsListener;
import common.ListOptions;
import o.NotificationContent;
import o.PaymentPayload;
import common.PercentFormat;
import common.ServiceLocator;
import common.SplitDialog;
import common.AvatarColors;

public class BillSplitItem extends RelativeLayout {

    private final LompsaTextView nameView;
    private final LompsaTextView shareView;
    private final LompsaTextView phoneView;
    private final LompsaContactWidget contactWidget;
    private final LompsaImageView imageView;

    /**
     * Last contact passed to setContact; onOptionSelected reads its email.
     */
    private Contact contact;
    /**
     * Dialog opened by showOptions, kept so onOptionSelected can dismiss it.
     */
    private SplitDialog dialog;

    public BillSplitItem(Context context) {
        super(context);

        // inflate attaches the layout to this view and returns it, so the lookups below find the
        // child views.
        View view = inflate(getContext(), R.layout.bill_split_item, this);

        nameView = view.findViewById(R.id.contactName);
        contactWidget = view.findViewById(R.id.contactImage);
        phoneView = view.findViewById(R.id.contactInfo);
        shareView = view.findViewById(R.id.contactShare);
        imageView = view.findViewById(R.id.itemMore);
    }

    public BillSplitItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.bill_split_item, this);

        nameView = view.findViewById(R.id.contactName);
        contactWidget = view.findViewById(R.id.contactImage);
        phoneView = view.findViewById(R.id.contactInfo);
        shareView = view.findViewById(R.id.contactShare);
        imageView = view.findViewById(R.id.itemMore);

    }

    public BillSplitItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = inflate(getContext(), R.layout.bill_split_item, this);

        nameView = view.findViewById(R.id.contactName);
        contactWidget = view.findViewById(R.id.contactImage);
        phoneView = view.findViewById(R.id.contactInfo);
        shareView = view.findViewById(R.id.contactShare);
        imageView = view.findViewById(R.id.itemMore);
    }

    /**
     * A null contact is stored but leaves every view unchanged, so the row keeps showing whatever
     * was set before.
     */
    public void setContact(Contact contact, final boolean isSelf) {
        this.contact = contact;

        if (contact != null) {
            String name = contact.name;
            int color;

            // Start from icon hidden and phone line shown; the branches below only override these,
            // so a row set twice does not keep the earlier contact's state.
            imageView.setVisibility(View.GONE);
            phoneView.setVisibility(View.VISIBLE);

            // show name and info
            if (name == null || name.length() == 0) {
                // Without a name the formatted phone becomes the title and the second line is
                // hidden; name stays null in the avatar info.
                name = null;
                nameView.setText(PhoneNumberUtils.formatNumber(contact.phone, "FI"));
                phoneView.setVisibility(View.GONE);
                if (contact.email != null && contact.email.length() != 0) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else if (name.equals(getResources().getString(R.string.me))) {
                // own entry takes its avatar name from the app state
                name = AppState.settings().account.owner.phone;
                nameView.setText(contact.name);
                phoneView.setText(PhoneNumberUtils.formatNumber(contact.phone, "FI"));
            } else {
                nameView.setText(contact.name);
                phoneView.setText(PhoneNumberUtils.formatNumber(contact.phone, "FI"));
                if (contact.email != null && contact.email.length() != 0) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            // share
            shareView.setText(PercentFormat.format((double) contact.share/100d));


            // Paid contacts get a colour keyed by their phone number; unpaid ones use the light
            // grey colour resource.
            if (contact.paid) {
                color = AvatarColors.forKey(contact.phone);
            } else {
                color = getContext().getColor(R.color.lght_gray_checked);
            }

            // Contacts of type 10 get the double_ok_icon badge on their avatar; all others get the
            // plain avatar.
            boolean light = (contact.type == 10);
            ContactInfo info1 = new ContactInfo(name, contact.phone, contact.imageUrl, color);
            if (light) {
                contactWidget.setContact(info1, R.drawable.double_ok_icon);
            } else {
                contactWidget.setContact(info1);
            }

            // The row is clickable only when the more icon is visible, which never happens for the
            // own entry because that branch leaves the icon hidden.
            if (imageView.getVisibility() == View.VISIBLE) {
                setOnClickListener(new ItemClickListener(this));
            } else {
                setOnClickListener(null);
            }
        }
    }

    /* Internal */
    public static void showOptions(BillSplitItem me) {
        // The list holds a single email option.
        List<Object> options = new ArrayList<>();

        NotificationContent email = new NotificationContent();
        email.shareText = Pivo.getResources().getString(R.string.email_it_now);
        email.subject = null;
        options.add(email);


        ListOptions listOptions = new ListOptions(options);
        listOptions.listener = new ItemOptionsListener(me);

        // The dialog title is the row's current name text, or null when none is set.
        me.dialog = new SplitDialog(listOptions, ((me.nameView != null && me.nameView.getText() != null) ?
                me.nameView.getText().toString() : null));
        me.dialog.show(Pivo.getNavigator().getRouter(), me.dialog.getAnchor());
    }

    /* Internal */
    public static void onOptionSelected(BillSplitItem me, Object item) {
        // Only value 0 acts, sending a payload carrying the contact's email to MenuPage when one
        // is registered in ServiceLocator; other values just close the dialog.
        Integer value = (Integer)item;
        if (value == 0) {
            MenuPage handler = ServiceLocator.get(MenuPage.class);
            PaymentPayload payload = new PaymentPayload();
            payload.name = me.contact.email;
            if (handler != null) {
                handler.handlePayload(payload, false);
            }
        }

        // Dismissed for every value that reaches here, relying on the dialog set by showOptions.
        me.dialog.dismiss();
    }
}
