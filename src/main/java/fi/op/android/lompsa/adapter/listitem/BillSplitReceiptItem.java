/*
 * Shows one participant of a split bill as a list row and handles the actions a user can take on
 * that participant. setContact fills the row's name, phone subtitle, amount and avatar from a
 * SplitContact, and decides from the contact's status whether the row reacts to clicks.
 * showOptions builds an options sheet whose entries depend on whether the contact has paid and
 * stores it in presenter. handleOption maps the chosen index back to an action and closes that
 * sheet. onReceiptClick sends a reminder request for the contact and shows any notice in the
 * response. Every static method reads the contact field, so setContact must first have been given
 * a non-null contact.
 */
package fi.op.android.lompsa.adapter.listitem;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;

import common.AmountFormatter;
import common.CancelAction;
import common.ContactAvatar;
import common.DialogCloseAction;
import common.DialogTracker;
import o.NotificationContent;
import common.OptionList;
import common.OptionsSheet;
import common.PageStack;
import o.PaymentDetails;
import common.PaymentLauncher;
import common.ProgressDialogs;
import o.ReceiptItemCallback;
import common.ReceiptItemClickListener;
import common.ReminderRequest;
import common.ReminderResponse;
import common.RemoveContactAction;
import common.RequestDetails;
import common.RequestExecutor;
import common.Requests;
import common.SplitContact;
import common.UserSession;

public class BillSplitReceiptItem extends RelativeLayout {

    private final LompsaTextView nameView;
    private final LompsaContactWidget contactWidget;
    private final LompsaTextView subtitleView;
    private final LompsaTextView amountView;
    private final LompsaImageView iconView;
    /**
     * Options sheet opened by showOptions and closed by handleOption; it stays null until
     * showOptions has run for this row, so handleOption depends on that call order.
     */
    private OptionsSheet presenter;
    /**
     * Contact last passed to setContact. When it is null, setContact changes nothing else, so the
     * row keeps whatever it showed before.
     */
    private SplitContact contact;

    /**
     * Each of the three constructors inflates the same layout into this RelativeLayout and looks
     * up the same five children, so any change to the layout or its ids has to be repeated in all
     * three.
     */
    public BillSplitReceiptItem(Context context) {
        super(context);
        View view = inflate(getContext(), 2131558446, this);
        nameView = view.findViewById(2131362084);
        contactWidget = view.findViewById(2131362083);
        subtitleView = view.findViewById(2131362086);
        amountView = view.findViewById(2131362082);
        iconView = view.findViewById(2131362085);
    }

    public BillSplitReceiptItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), 2131558446, this);
        nameView = view.findViewById(2131362084);
        contactWidget = view.findViewById(2131362083);
        subtitleView = view.findViewById(2131362086);
        amountView = view.findViewById(2131362082);
        iconView = view.findViewById(2131362085);
    }

    public BillSplitReceiptItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = inflate(getContext(), 2131558446, this);
        nameView = view.findViewById(2131362084);
        contactWidget = view.findViewById(2131362083);
        subtitleView = view.findViewById(2131362086);
        amountView = view.findViewById(2131362082);
        iconView = view.findViewById(2131362085);
    }

    public void setContact(SplitContact splitContact, boolean clickable) {
        String formatNumber;
        contact = splitContact;
        if (splitContact != null) {
            String str = splitContact.name;
            boolean area = false;
            // A null or empty name puts the formatted phone number in the name slot, hides the
            // subtitle (8 is View.GONE) and gives the avatar no name.
            if (str == null || str.length() == 0) {
                area = true;
            }
            if (area) {
                formatNumber = null;
                // Phone numbers are formatted for the Finnish region wherever this row shows them.
                nameView.setText(PhoneNumberUtils.formatNumber(contact.phoneNumber, "FI"));
                subtitleView.setVisibility(8);
            } else if (str.equals(getResources().getString(2131886695))) {
                formatNumber = UserSession.getInstance().user.profile.name;
                nameView.setText(contact.name);
                subtitleView.setText(PhoneNumberUtils.formatNumber(contact.phoneNumber, "FI"));
            } else {
                formatNumber = str;
                nameView.setText(formatNumber);
                subtitleView.setText(PhoneNumberUtils.formatNumber(contact.phoneNumber, "FI"));
            }
            // Amounts are stored in cents, so 1250 becomes 12.5 before currency formatting.
            amountView.setText(AmountFormatter.formatCurrency(((double) contact.amount) / 100.0d));
            LompsaContactWidget lompsaContactWidget = contactWidget;
            String str2 = contact.phoneNumber;
            String str3 = contact.avatarUrl;
            // The avatar colour comes from one of two colour resources, chosen by the paid flag.
            lompsaContactWidget.setContact(new ContactAvatar(formatNumber, str2, str3, contact.paid ? getContext().getColor(2131099949) : getContext().getColor(2131099851)));
            // Clickability is recomputed here from contact.status alone. Statuses 0 and 1 attach a
            // click listener, and any other status attaches none.
            if (contact.status == 1 || contact.status == 0) {
                clickable = true;
            } else {
                clickable = false;
            }
            if (clickable) {
                setOnClickListener(new ReceiptItemClickListener(this));
            }
        }
    }

    /**
     * Shows a progress dialog with an empty message, then runs a ReminderRequest for the contact's
     * requestId.
     */
    public static void onReceiptClick(BillSplitReceiptItem receiptSplitReceiptItem) {
        String str = receiptSplitReceiptItem.contact.requestId;
        ProgressDialogs.show(Pivo.getCurrentActivity(), "");
        RequestExecutor.execute(new ReminderRequest(str), new Requests.Callback() {
            @Override
            public final void onFinish() {
            }

            @Override
            public final void onFailure(BaseResponse baseResponse) {
                // A failure is reported through the static MenuPage.onRequestFailed.
                PageStack.findPage(MenuPage.class);
                MenuPage.onRequestFailed();
            }

            @Override
            public final void onSuccess(ReminderResponse reminderResponse) {
                // Dismisses the progress dialog shown before the request and releases it from
                // DialogTracker. Any exception here is ignored, so the notice below can still be
                // shown.
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.release(ProgressDialogs.current);
                    } catch (Exception unused) {
                    }
                }
                // Without a notice the reminder finishes silently. A title or message is set only
                // when it is non-empty, and the single button just closes the dialog.
                if (reminderResponse.notice != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.getCurrentActivity());
                    String str = reminderResponse.notice.title;
                    if (!(str == null || str.length() == 0)) {
                        builder.title = str;
                    }
                    String str2 = reminderResponse.notice.message;
                    if (!(str2 == null || str2.length() == 0)) {
                        builder.message = str2;
                    }
                    DialogCloseAction closeAction = DialogCloseAction.INSTANCE;
                    builder.positiveText = builder.context.getString(2131886319);
                    builder.positiveAction = closeAction;
                    builder.show();
                }
            }
        });
    }

    /**
     * Builds the options in a fixed order: the first entry only for an unpaid contact, then two
     * entries in every case. An unpaid contact therefore sees three options (indices 0 to 2) and a
     * paid one sees two (indices 0 and 1).
     */
    public static void showOptions(BillSplitReceiptItem receiptSplitReceiptItem) {
        String str;
        ArrayList arrayList = new ArrayList();
        NotificationContent notificationContent = new NotificationContent();
        notificationContent.title = Pivo.getAppContext().getString(2131886901);
        notificationContent.icon = null;
        if (!receiptSplitReceiptItem.contact.paid) {
            arrayList.add(notificationContent);
        }
        NotificationContent action = new NotificationContent();
        action.title = Pivo.getAppContext().getString(2131887013);
        action.icon = null;
        NotificationContent notificationContent2 = new NotificationContent();
        notificationContent2.title = Pivo.getAppContext().getString(2131886259);
        notificationContent2.icon = null;
        arrayList.add(action);
        arrayList.add(notificationContent2);
        OptionList paymentListener = new OptionList(arrayList);
        // The callback is bound to this row so that a choice can be traced back to it.
        paymentListener.listener = new ReceiptItemCallback(receiptSplitReceiptItem);
        LompsaTextView lompsaTextView = receiptSplitReceiptItem.nameView;
        // The sheet title is the text shown in the name view, or null when the view or its text is
        // missing. For a nameless contact this is the formatted phone number set by setContact.
        if (lompsaTextView == null || lompsaTextView.getText() == null) {
            str = null;
        } else {
            str = receiptSplitReceiptItem.nameView.getText().toString();
        }
        // Kept in presenter so that handleOption can close this same sheet.
        receiptSplitReceiptItem.presenter = new OptionsSheet(paymentListener, str);
        receiptSplitReceiptItem.presenter.open(Pivo.getCurrentActivity().getDialogFragmentManager(), receiptSplitReceiptItem.presenter.getSheetTag());
    }

    // The first option is left out for a paid contact, so the later indices shift down by one.
    public static void handleOption(BillSplitReceiptItem receiptSplitReceiptItem, Object obj) {
        PaymentDetails paymentDetails;
        // Worked mapping for an unpaid contact: index 0 requests a payment, 1 opens request
        // details, 2 asks to remove the contact. For a paid contact, index 0 opens payment details
        // and 1 asks to remove. Any other index only closes the sheet.
        int intValue = ((Integer) obj).intValue();
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    receiptSplitReceiptItem.presenter.close();
                    return;
                }
            } else if (!receiptSplitReceiptItem.contact.paid) {
                if (receiptSplitReceiptItem.contact.paid) {
                    PaymentDetails details = new PaymentDetails();
                    if (receiptSplitReceiptItem.contact.transactionId == null || receiptSplitReceiptItem.contact.transactionId.length() == 0) {
                        details.transactionId = receiptSplitReceiptItem.contact.referenceId;
                    } else {
                        details.transactionId = receiptSplitReceiptItem.contact.transactionId;
                    }
                    MenuPage page = PageStack.findPage(MenuPage.class);
                    if (page != null) {
                        page.openPage(details, false);
                    }
                    receiptSplitReceiptItem.presenter.close();
                    return;
                }
                // For an unpaid contact, the request details carry the amount in cents and the
                // transactionId, falling back to referenceId when transactionId is null or empty.
                RequestDetails requestDetails = new RequestDetails();
                if (receiptSplitReceiptItem.contact.transactionId == null || receiptSplitReceiptItem.contact.transactionId.length() == 0) {
                    requestDetails.transactionId = receiptSplitReceiptItem.contact.referenceId;
                } else {
                    requestDetails.transactionId = receiptSplitReceiptItem.contact.transactionId;
                }
                requestDetails.amount = receiptSplitReceiptItem.contact.amount;
                MenuPage page = PageStack.findPage(MenuPage.class);
                if (page != null) {
                    page.openPage(requestDetails, false);
                }
                receiptSplitReceiptItem.presenter.close();
                return;
            }
            // Reached for index 2, and for index 1 on a paid contact. It opens a confirmation
            // dialog whose positive button runs RemoveContactAction for this row and whose
            // negative button cancels.
            PDialog.Builder builder = PDialog.builder(Pivo.getCurrentActivity());
            builder.title = builder.context.getString(2131886715);
            Resources resources = receiptSplitReceiptItem.getResources();
            Object[] objArr = new Object[1];
            String str = receiptSplitReceiptItem.contact.name;
            // The message names the contact, or uses the raw phone number when the name is null or
            // empty.
            objArr[0] = (str == null || str.length() == 0) ? receiptSplitReceiptItem.contact.phoneNumber : receiptSplitReceiptItem.contact.name;
            String string = resources.getString(2131886714, objArr);
            if (!(string == null || string.length() == 0)) {
                builder.message = string;
            }
            builder.positiveText = builder.context.getString(2131886712);
            builder.positiveAction = new RemoveContactAction(receiptSplitReceiptItem);
            CancelAction cancelAction = CancelAction.INSTANCE;
            builder.negativeText = builder.context.getString(2131886319);
            builder.negativeAction = cancelAction;
            builder.show();
        } else if (!receiptSplitReceiptItem.contact.paid) {
            // The payment amount is the absolute value in units. For example, -1250 cents becomes
            // 12.5, so a negative stored amount still requests a positive sum.
            double d = ((double) receiptSplitReceiptItem.contact.amount) / 100.0d;
            if (Double.compare(d, 0.0d) < 0) {
                d = -d;
            }
            PaymentLauncher.requestPayment(AmountFormatter.formatAmount(d), receiptSplitReceiptItem.contact.phoneNumber, false);
        } else {
            // Index 0 on a paid contact opens payment details, using referenceId when
            // transactionId is null or empty.
            if (receiptSplitReceiptItem.contact.transactionId == null || receiptSplitReceiptItem.contact.transactionId.length() == 0) {
                paymentDetails = new PaymentDetails();
                paymentDetails.transactionId = receiptSplitReceiptItem.contact.referenceId;
            } else {
                paymentDetails = new PaymentDetails();
                paymentDetails.transactionId = receiptSplitReceiptItem.contact.transactionId;
            }
            // If no MenuPage is on the stack, no page opens, but the sheet still closes below.
            MenuPage page = PageStack.findPage(MenuPage.class);
            if (page != null) {
                page.openPage(paymentDetails, false);
            }
        }
        // Every handled branch closes the sheet exactly once, including after the removal dialog
        // has been shown. This needs presenter to have been set by showOptions.
        receiptSplitReceiptItem.presenter.close();
    }

    public static void reset() {
    }
}
