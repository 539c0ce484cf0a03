/*
 * Turns a payment object into rows of PaymentInfoItem: date, one row per attachment, archive id,
 * payment source, reference, message and intermediator, in that order. setup unwraps a
 * PaymentListItem to its payment and then reads a PaymentPayload, a PaymentDetails or a plain
 * String. Only PaymentPayload supplies archive id and payment source. Rows go into the inflated
 * contentLayout inline, or into a code-built detailLayout that toggleDetails shows in a PDialog.
 * Tapping the container runs toggleDetails, and the whole view is hidden whenever neither layout
 * has rows.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.text.SimpleDateFormat;
import java.util.List;

import o.Attachment;
import core.Card;
import o.DialogKey;
import o.DialogTracker;
import o.PaymentDetails;
import o.PaymentListItem;
import o.PaymentPayload;
import o.PaymentMethodsModel;
import common.ServiceLocator;
import util.StringUtils;

public class PaymentInfoContainer extends ConstraintLayout {
    private Context context;

    private LinearLayout contentLayout;

    /**
     * Built in code rather than inflated; it is only put on screen as the custom content of the
     * dialog opened by toggleDetails.
     */
    private LinearLayout detailLayout;

    private LompsaTextView titleView;

    private View rootView;

    /**
     * Overwritten by each setup call; it decides both which layout gets the rows and what a tap on
     * the container does.
     */
    private boolean detailed = false;

    private int titleRes = 2131886185;

    public PaymentInfoContainer(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PaymentInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {

        // Created with the application context, not this view's context.
        detailLayout = new LinearLayout(Pivo.getAppContext());
        detailLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        detailLayout.setOrientation(LinearLayout.VERTICAL);

        rootView = inflate(getContext(), 2131558859, this);

        contentLayout = rootView.findViewById(2131362964);
        titleView = rootView.findViewById(2131363622);

        contentLayout.setOnClickListener(null);
        // inflate with a parent returns that parent, so this listener sits on the container itself
        // and every tap routes through toggleDetails.
        rootView.setOnClickListener(view -> toggleDetails(this));
    }

    /**
     * Inline mode: rows go into contentLayout, and tapping shows or hides them.
     */
    public void setup(Object data) {
        setup(data, false);
    }

    /**
     * Rows are appended to whatever children the layouts already hold; nothing here removes
     * earlier rows, so a second call adds another full set.
     */
    public void setup(final Object data, boolean detailed) {
        this.detailed = detailed;
        Long date = null;
        String intermediator = null;
        String message = null;
        String archiveId = null;
        String reference = null;
        String paymentSource = null;
        List<Attachment> attachments = null;
        // A PaymentListItem is unwrapped to its payment. Any other type is examined as it is, and
        // a type matching none of the branches below produces no rows.
        Object data1 = data instanceof PaymentListItem ? ((PaymentListItem) data).payment : data;
        if (data1 instanceof PaymentPayload) {
            PaymentPayload rcPayment = (PaymentPayload) data1;
            // The message falls back to description only when message is null or empty; if both
            // are empty, no message row is added.
            if (rcPayment.message == null || rcPayment.message.length() == 0) {
                if (rcPayment.description != null && rcPayment.description.length() != 0) {
                    message = rcPayment.description;
                }
            } else {
                message = rcPayment.message;
            }
            if (rcPayment.reference != null && rcPayment.reference.length() != 0) {
                reference = rcPayment.reference;
            }
            if (rcPayment.archiveId != null && rcPayment.archiveId.length() != 0) {
                archiveId = rcPayment.archiveId;
            }
            if (rcPayment.timestamp != null) {
                date = rcPayment.timestamp;
            }
            // A type of 3 picks the alternate format string in both the account branch and the
            // card branch.
            boolean isSender = rcPayment.type != null && rcPayment.type.intValue() == 3;
            if (rcPayment.sourceType != null) {
                // A sourceType of 1 uses the account number grouped with spaces. Any other
                // sourceType goes to the card branch, which reads cardSourceType without a null
                // check. A null type counts as not 4.
                if (rcPayment.sourceType.intValue() == 1) {
                    // The account number is grouped with spaces and inserted into the format
                    // string chosen by isSender.
                    String amount = StringUtils.separateGroups(rcPayment.account.accountNumber, " ");
                    if (isSender) {
                        paymentSource = String.format(getContext().getString(2131886778), amount);
                    } else {
                        paymentSource = String.format(getContext().getString(2131886777), amount);
                    }
                } else if (rcPayment.cardSourceType.intValue() != 0) {
                    // A type of 4 shows the card label as it is, with no formatting.
                    if (rcPayment.type != null && rcPayment.type.intValue() == 4) {
                        paymentSource = rcPayment.card.label;
                    } else {
                        String amount = StringUtils.separateGroups(rcPayment.card.accountNumber, " ");
                        // When the card's account number formats to null or empty, the masked card
                        // number is used instead. A source is set only if PaymentMethodsModel
                        // finds a Card for that number with a non-empty name; otherwise no source
                        // row appears.
                        if (amount == null || amount.length() == 0) {
                            String deviceIdCompact = StringUtils.maskMiddle(rcPayment.card.cardNumber);
                            // After masking and grouping, every lowercase x is shown as an
                            // asterisk.
                            deviceIdCompact = StringUtils.separateGroups(deviceIdCompact, " ").replace("x", "*");
                            Card marker = ServiceLocator.get(PaymentMethodsModel.class).find(rcPayment.card.cardNumber);
                            if (marker != null && marker.name != null && marker.name.length() != 0) {
                                // The text is a leading space, the card's name, another space, and
                                // the last nine characters of the spaced, masked number.
                                String mediaID = " " + marker.name + " " + deviceIdCompact.substring(deviceIdCompact.length() - 9);
                                paymentSource = String.format(getContext().getString(2131886787), mediaID);
                            }
                        } else if (isSender) {
                            paymentSource = String.format(getContext().getString(2131886788), amount);
                        } else {
                            paymentSource = String.format(getContext().getString(2131886786), amount);
                        }
                    }
                }
                // The suffix is added only when confirmed is explicitly false; a null confirmed
                // leaves the source unchanged.
                if (rcPayment.confirmed != null && !rcPayment.confirmed && paymentSource != null) {
                    paymentSource += " " + Pivo.getAppContext().getString(2131886762);
                }
            }
            if (rcPayment.attachments != null && !rcPayment.attachments.isEmpty()) {
                attachments = rcPayment.attachments;
            }
            if (rcPayment.intermediator != null) {
                intermediator = rcPayment.intermediator.name;
            }

        } else if (data1 instanceof PaymentDetails) {
            PaymentDetails rcPayment = (PaymentDetails) data1;
            if (rcPayment.message != null && rcPayment.message.length() != 0) {
                message = rcPayment.message;
            } else if (rcPayment.description != null && rcPayment.description.length() != 0) {
                message = rcPayment.description;
            }

            if (rcPayment.reference != null && rcPayment.reference.length() != 0) {
                reference = rcPayment.reference;
            }

            if (rcPayment.timestamp != null) {
                date = rcPayment.timestamp;
            }

            if (rcPayment.attachments != null && !rcPayment.attachments.isEmpty()) {
                attachments = rcPayment.attachments;
            }

            if (rcPayment.intermediator != null) {
                intermediator = rcPayment.intermediator.name;
            }


        } else if (data1 instanceof String) {
            // A String argument becomes the message row when it is non-empty.
            String fetchSubtitle = (String) data1;
            if (fetchSubtitle != null && fetchSubtitle.length() != 0) {
                message = fetchSubtitle;
            }
        }

        if (date != null) {
            PaymentInfoItem item = new PaymentInfoItem(context);
            // The Long is taken as epoch milliseconds and formatted with the default locale and
            // time zone: day and month without padding, the full year, then 24-hour time after a
            // slash.
            String dateString = new SimpleDateFormat("d.M.y / HH:mm").format(date);
            item.setup(PaymentInfoItem.ItemType.date, dateString);

            if (detailed) {
                detailLayout.addView(item);
            } else {
                contentLayout.addView(item);
            }
        }

        if (attachments != null) {
            // One row per attachment, labelled with attachment.name.
            for (Attachment attachment : attachments) {
                PaymentInfoItem item = new PaymentInfoItem(context);
                item.setup(PaymentInfoItem.ItemType.attachment, attachment.name);
                if (detailed) {
                    detailLayout.addView(item);
                } else {
                    contentLayout.addView(item);
                }
            }
        }

        if (archiveId != null && archiveId.length() != 0) {
            PaymentInfoItem item = new PaymentInfoItem(context);
            item.setup(PaymentInfoItem.ItemType.archiveId, archiveId);
            if (detailed) {
                detailLayout.addView(item);
            } else {
                contentLayout.addView(item);
            }
        }

        if (paymentSource != null && paymentSource.length() != 0) {
            PaymentInfoItem item = new PaymentInfoItem(context);
            item.setup(PaymentInfoItem.ItemType.paymentSource, paymentSource);
            if (detailed) {
                detailLayout.addView(item);
            } else {
                contentLayout.addView(item);
            }
        }


        if (reference != null && reference.length() != 0) {
            PaymentInfoItem item = new PaymentInfoItem(context);
            item.setup(PaymentInfoItem.ItemType.reference, reference);
            if (detailed) {
                detailLayout.addView(item);
            } else {
                contentLayout.addView(item);
            }
        }

        if (message != null && message.length() != 0) {
            PaymentInfoItem item = new PaymentInfoItem(context);
            item.setup(PaymentInfoItem.ItemType.message, message);
            if (detailed) {
                detailLayout.addView(item);
            } else {
                contentLayout.addView(item);
            }
        }

        if (intermediator != null && intermediator.length() != 0) {
            PaymentInfoItem item = new PaymentInfoItem(context);
            item.setup(PaymentInfoItem.ItemType.intermediator, intermediator);



            if (detailed) {
                detailLayout.addView(item);
            } else {
                contentLayout.addView(item);
            }
        }

        // The check counts every child, including rows from earlier setup calls, so the container
        // stays visible if either layout already holds a row.
        rootView.setVisibility((detailLayout.getChildCount() > 0 || contentLayout.getChildCount() > 0) ? View.VISIBLE : View.GONE);

    }


    /**
     * In detailed mode shows the detail layout in a dialog, otherwise toggles the inline content.
     */
    public static void toggleDetails(PaymentInfoContainer container) {

        if (container.detailed) {
            // While a dialog under DialogKey.PAYMENT_INFO is tracked, further taps open nothing.
            if (!DialogTracker.hasDialogFor(DialogKey.PAYMENT_INFO)) {
                PDialog.Builder b = PDialog.builder(Pivo.getMainActivity());
                b.key = DialogKey.PAYMENT_INFO;
                b.title = Pivo.getAppContext().getString(container.titleRes);
                // Not cancelable, so the dialog is closed only through PDialog's own controls.
                b.cancelable = false;
                // The same detailLayout instance is handed to every dialog this container opens.
                b.customContent = container.detailLayout;
                b.show();
            }
        } else {
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so a tap makes
            // the content visible; a visible layout goes to GONE.
            boolean hiddenLayout = container.contentLayout.getVisibility() != View.VISIBLE;

            container.contentLayout.setVisibility((hiddenLayout) ? View.VISIBLE : View.GONE);
        }

    }


}
