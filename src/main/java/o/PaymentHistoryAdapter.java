/*
 * Binds a mixed list of payment-history items to RecyclerView rows and reports taps on them
 * through a listener. getItemViewType sorts an item into one of thirteen integer view types by its
 * runtime class, by amount sign or direction, and by whether it has an image URL.
 * onCreateViewHolder maps those types to three layouts, and onBindViewHolder fills the
 * PaymentViewHolder fields per type, using shared helpers for status icons, contact display and
 * avatar loading. The items list and the today and yesterday labels are shared state read on every
 * bind, and the labels are fixed when the adapter is built. Row and button clicks call static
 * helpers that look up the item at the bound position and hand it to the PaymentActionListener
 * with an Action.
 */
package o;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.payment.PaymentAmountWidget;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

public final class PaymentHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Shared image loader from ImageLoader.getInstance(); loadAvatar is its only user in this
     * class, building one request per bound image row.
     */
    private final ImageLoader picasso;
    /**
     * Today's date in the default-locale DateFormat date style, computed once in the constructor.
     * onBindViewHolder formats each item's timestamp the same way and compares the strings, so the
     * today and yesterday labels stay tied to the day the adapter was built.
     */
    private final CharSequence today;
    private final CharSequence yesterday;
    private final PaymentActionListener listener;
    /**
     * Backing list of mixed item objects, public and read at bind and click time. Whoever replaces
     * or edits it must tell RecyclerView through the usual notify calls, or getItemCount,
     * getItemViewType and the click helpers may see a list that differs from the rows on screen.
     */
    public List<Object> items;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder: 0 to 3 are the plain item kinds, 4 to 7 their image variants in the same
     * order, 8 to 11 the two cancellable kinds in plain and image pairs, and 12 the footer.
     */
    private final int TYPE_PAYMENT_RECEIVED = 0;
    private final int TYPE_PAYMENT_SENT = 1;
    private final int TYPE_REQUEST_RECEIVED = 2;
    private final int TYPE_REQUEST_SENT = 3;
    private final int TYPE_PAYMENT_RECEIVED_IMAGE = 4;
    private final int TYPE_PAYMENT_SENT_IMAGE = 5;
    private final int TYPE_REQUEST_RECEIVED_IMAGE = 6;
    private final int TYPE_REQUEST_SENT_IMAGE = 7;
    private final int TYPE_CANCELLABLE_REQUEST = 8;
    private final int TYPE_CANCELLABLE_REQUEST_IMAGE = 9;
    private final int TYPE_CANCELLABLE_TRANSFER = 10;
    private final int TYPE_CANCELLABLE_TRANSFER_IMAGE = 11;
    private final int TYPE_FOOTER = 12;

    /**
     * Keeps the given list by reference, so later changes made by the caller show through. The
     * listener may be null, in which case the click helpers do nothing.
     */
    public PaymentHistoryAdapter(final List<Object> itemList, final PaymentActionListener paymentActionListener) {
        this.items = itemList;
        this.picasso = ImageLoader.getInstance();

        final DateFormat dateInstance = DateFormat.getDateInstance();
        this.today = dateInstance.format(System.currentTimeMillis());
        // 86400000 ms is 24 hours, so this is the date one day before now; formatting it through
        // the same DateFormat keeps it comparable with item dates by string equality.
        this.yesterday = dateInstance.format(System.currentTimeMillis() - 86400000L);
        this.listener = paymentActionListener;
    }

    /**
     * Callback for row actions; the adapter passes the clicked item object itself rather than an
     * id, so the receiver must check its class before casting.
     */
    public interface PaymentActionListener {
        void onAction(final Action action, final Object item);

        /**
         * PR_ACCEPT and PR_DECLINE come from the received-request buttons, PR_CANCEL from the
         * action buttons of sent requests, cancellable requests and cancellable transfers, and
         * ITEM_SELECTED from a tap on the row.
         */
        public enum Action
        {
            ITEM_SELECTED,
            PR_ACCEPT,
            PR_DECLINE,
            PR_CANCEL
        }
    }

    /**
     * First resets the text colours and badge shared by all row types, because a reused holder
     * keeps whatever its last bind gave it, then fills the row for the holder's type. Each item
     * branch labels the date and sets title, message, amount, status and contact, then styles the
     * row either with a loaded avatar (image variants) or with a tinted rounded-corner drawable
     * (plain variants). Click listeners capture position at bind time, so a click reports whatever
     * sits at that index in items when it happens.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PaymentViewHolder holder = (PaymentViewHolder) viewHolder;
        final int viewType = getItemViewType(position);
        // findViewById leaves holder fields null when the inflated layout lacks the id, hence
        // these checks.
        if (holder.dateText != null) {
            holder.dateText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
        }
        if (holder.statusText != null) {
            holder.statusText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
        }
        // The badge is made visible for every row, and nothing later in this method hides it
        // again.
        if (holder.badgeImage != null) {
            holder.badgeImage.setVisibility(View.VISIBLE);
        }
        switch (viewType) {
            case TYPE_PAYMENT_RECEIVED:
            case TYPE_PAYMENT_RECEIVED_IMAGE: {
                final PaymentPayload payment = (PaymentPayload) this.items.get(position);
                // Picks the date label: one string resource when the item's formatted date equals
                // today, another when it equals yesterday, otherwise day, month and time. For
                // example, a timestamp of 5 March at 14:07 on any other day shows "05.03. /
                // 14:07"; the year is dropped.
                final String date = DateFormat.getDateInstance().format(payment.timestamp);
                if (date.equals(this.today)) {
                    holder.dateText.setText(2131887097);
                } else if (date.equals(this.yesterday)) {
                    holder.dateText.setText(2131887228);
                } else {
                    final String formatted = new SimpleDateFormat("dd.MM. / HH:mm").format(payment.timestamp);
                    holder.dateText.setText(formatted);
                }
                holder.titleText.setText(fi.op.android.lompsa.app.Pivo.getContext().getResources().getString(2131886730));
                holder.subtitleText.setText(payment.message);
                holder.amountWidget.setPaymentObject(payment);
                // Passes false to bindPaymentStatus, so a settled status of 10 or 80 shows the
                // plain text resource rather than the capitalised one.
                bindPaymentStatus(holder.statusText, holder.iconImage, payment.status.intValue(), false);
                // True lets bindContact show the shop icon when the payment counts as e-commerce
                // and has no phone number; the sent and cancellable branches pass false and so
                // always show a contact.
                bindContact(holder.contactWidget, payment, true);
                // Image variants load the avatar into backgroundImage and switch title and message
                // to the image text colour, then break early so the plain-row styling below is
                // skipped.
                if (viewType == TYPE_PAYMENT_RECEIVED_IMAGE) {
                    loadAvatar(payment.imageUrl, holder);
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    break;
                }
                // Plain payment rows get the rounded-corner drawable, tinted and set as the view
                // background, and the title and message take the plain colours. requireNonNull
                // turns a missing drawable into an immediate NullPointerException.
                final Drawable drawable = fi.op.android.lompsa.app.Pivo.getContext()
                        .getDrawable(fi.op.android.lompsa.R.drawable.payment_history_rounded_corners);
                Objects.requireNonNull(drawable).setTint(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                holder.backgroundImage.setBackground(drawable);
                holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099811));
                holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
                break;
            }
            case TYPE_PAYMENT_SENT:
            // Same steps as the received branch, except that status uses the capitalised text form
            // (true) and the contact is always shown (false).
            case TYPE_PAYMENT_SENT_IMAGE: {
                final PaymentPayload payment = (PaymentPayload) this.items.get(position);
                final String date = DateFormat.getDateInstance().format(payment.timestamp);
                if (date.equals(this.today)) {
                    holder.dateText.setText(2131887097);
                } else if (date.equals(this.yesterday)) {
                    holder.dateText.setText(2131887228);
                } else {
                    final String formatted = new SimpleDateFormat("dd.MM. / HH:mm").format(payment.timestamp);
                    holder.dateText.setText(formatted);
                }
                holder.titleText.setText(fi.op.android.lompsa.app.Pivo.getContext().getResources().getString(2131886730));
                holder.subtitleText.setText(payment.message);
                holder.amountWidget.setPaymentObject(payment);
                bindPaymentStatus(holder.statusText, holder.iconImage, payment.status.intValue(), true);
                bindContact(holder.contactWidget, payment, false);
                if (viewType == TYPE_PAYMENT_SENT_IMAGE) {
                    loadAvatar(payment.imageUrl, holder);
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    break;
                }
                final Drawable drawable = fi.op.android.lompsa.app.Pivo.getContext()
                        .getDrawable(fi.op.android.lompsa.R.drawable.payment_history_rounded_corners);
                Objects.requireNonNull(drawable).setTint(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                holder.backgroundImage.setBackground(drawable);
                holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099811));
                holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
                break;
            }
            case TYPE_REQUEST_RECEIVED:
            // Payment requests, cast to PaymentDetails. Unlike the payment branches, title and
            // message colours are set first and are overwritten only for image variants, and
            // status goes through bindStatus, which reads its own status codes.
            case TYPE_REQUEST_RECEIVED_IMAGE: {
                final PaymentDetails request = (PaymentDetails) this.items.get(position);
                final String date = DateFormat.getDateInstance().format(request.timestamp);
                if (date.equals(this.today)) {
                    holder.dateText.setText(2131887097);
                } else if (date.equals(this.yesterday)) {
                    holder.dateText.setText(2131887228);
                } else {
                    final String formatted = new SimpleDateFormat("dd.MM. / HH:mm").format(request.timestamp);
                    holder.dateText.setText(formatted);
                }
                holder.titleText.setText(fi.op.android.lompsa.app.Pivo.getContext().getResources().getString(2131886781));
                holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
                holder.subtitleText.setText(request.message);
                holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
                holder.amountWidget.setPaymentObject(request);
                bindStatus(holder.statusText, holder.iconImage, request.status.intValue());
                bindContact(holder.contactWidget, request, true);
                if (viewType == TYPE_REQUEST_RECEIVED_IMAGE) {
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    loadAvatar(request.imageUrl, holder);
                } else {
                    final Drawable drawable = fi.op.android.lompsa.app.Pivo.getContext()
                            .getDrawable(fi.op.android.lompsa.R.drawable.payment_history_rounded_corners);
                    Objects.requireNonNull(drawable).setTint(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099921));
                    holder.backgroundImage.setImageDrawable(drawable);
                }
                // Both buttons are hidden here; their listeners still route any tap to acceptItem
                // (details button) and declineItem (action button) for this position.
                if (holder.detailsButton != null) {
                    holder.detailsButton.setVisibility(View.GONE);
                    holder.detailsButton.setOnClickListener(v -> acceptItem(this, position));
                }
                if (holder.actionButton != null) {
                    holder.actionButton.setVisibility(View.GONE);
                    holder.actionButton.setOnClickListener(v -> declineItem(this, position));
                }
                // Runs for both variants. For the plain variant the URL is null or empty, since
                // that is how getItemViewType chose it, so loadAvatar returns without doing
                // anything.
                loadAvatar(request.imageUrl, holder);
                break;
            }
            case TYPE_REQUEST_SENT:
            // Requests the user sent, chosen when direction is 0; the action button is relabelled
            // and wired to cancelItem, but left hidden.
            case TYPE_REQUEST_SENT_IMAGE: {
                final PaymentDetails request = (PaymentDetails) this.items.get(position);
                final String date = DateFormat.getDateInstance().format(request.timestamp);
                if (date.equals(this.today)) {
                    holder.dateText.setText(2131887097);
                } else if (date.equals(this.yesterday)) {
                    holder.dateText.setText(2131887228);
                } else {
                    final String formatted = new SimpleDateFormat("dd.MM. / HH:mm").format(request.timestamp);
                    holder.dateText.setText(formatted);
                }
                holder.titleText.setText(fi.op.android.lompsa.app.Pivo.getContext().getResources().getString(2131886781));
                holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
                holder.subtitleText.setText(request.message);
                holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099746));
                holder.amountWidget.setPaymentObject(request);
                bindStatus(holder.statusText, holder.iconImage, request.status.intValue());
                bindContact(holder.contactWidget, request, false);
                if (viewType == TYPE_REQUEST_SENT_IMAGE) {
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    loadAvatar(request.imageUrl, holder);
                } else {
                    final Drawable drawable = fi.op.android.lompsa.app.Pivo.getContext()
                            .getDrawable(fi.op.android.lompsa.R.drawable.payment_history_rounded_corners);
                    Objects.requireNonNull(drawable).setTint(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099998));
                    holder.backgroundImage.setBackground(drawable);
                }
                // cancelItem receives this id along with the position, and the listener is given
                // the item at that position.
                final String requestId = request.requestId;
                if (holder.actionButton != null) {
                    holder.actionButton.setText(2131886712);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.actionButton.setOnClickListener(v -> cancelItem(this, requestId, position));
                }
                break;
            }
            case TYPE_CANCELLABLE_REQUEST:
            // Cancellable requests use bindStatus and a contact without the shop icon. Both
            // variants end with the image text colour on title and message, and the amount is set
            // after the styling.
            case TYPE_CANCELLABLE_REQUEST_IMAGE: {
                final CancellableRequest request = (CancellableRequest) this.items.get(position);
                final String date = DateFormat.getDateInstance().format(request.timestamp);
                if (date.equals(this.today)) {
                    holder.dateText.setText(2131887097);
                } else if (date.equals(this.yesterday)) {
                    holder.dateText.setText(2131887228);
                } else {
                    final String formatted = new SimpleDateFormat("dd.MM. / HH:mm").format(request.timestamp);
                    holder.dateText.setText(formatted);
                }
                holder.titleText.setText(fi.op.android.lompsa.app.Pivo.getContext().getResources().getString(2131886374));
                holder.subtitleText.setText(request.message);
                bindStatus(holder.statusText, holder.iconImage, request.status.intValue());
                bindContact(holder.contactWidget, request, false);
                if (viewType == TYPE_CANCELLABLE_REQUEST_IMAGE) {
                    loadAvatar(request.imageUrl, holder);
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                } else {
                    final Drawable drawable = fi.op.android.lompsa.app.Pivo.getContext()
                            .getDrawable(fi.op.android.lompsa.R.drawable.payment_history_rounded_corners);
                    Objects.requireNonNull(drawable).setTint(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099932));
                    holder.backgroundImage.setImageDrawable(drawable);
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                }
                holder.amountWidget.setPaymentObject(request);
                final String requestId = request.requestId;
                if (holder.actionButton != null) {
                    holder.actionButton.setText(2131886712);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.actionButton.setOnClickListener(v -> cancelRequest(this, requestId, position));
                }
                break;
            }
            // Cancellable transfers use the payment status codes with the capitalised text form.
            // The plain variant colours title and message with its own colour and tints the
            // drawable with another, and the action button is wired to cancelTransfer with the
            // transfer id.
            case TYPE_CANCELLABLE_TRANSFER:
            case TYPE_CANCELLABLE_TRANSFER_IMAGE: {
                final CancellableTransfer transfer = (CancellableTransfer) this.items.get(position);
                final String date = DateFormat.getDateInstance().format(transfer.timestamp);
                if (date.equals(this.today)) {
                    holder.dateText.setText(2131887097);
                } else if (date.equals(this.yesterday)) {
                    holder.dateText.setText(2131887228);
                } else {
                    final String formatted = new SimpleDateFormat("dd.MM. / HH:mm").format(transfer.timestamp);
                    holder.dateText.setText(formatted);
                }
                holder.titleText.setText(fi.op.android.lompsa.app.Pivo.getContext().getResources().getString(2131886373));
                holder.subtitleText.setText(transfer.message);
                bindPaymentStatus(holder.statusText, holder.iconImage, transfer.status.intValue(), true);
                bindContact(holder.contactWidget, transfer, false);
                holder.amountWidget.setPaymentObject(transfer);
                if (viewType == TYPE_CANCELLABLE_TRANSFER_IMAGE) {
                    loadAvatar(transfer.imageUrl, holder);
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131100016));
                } else {
                    holder.titleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099932));
                    holder.subtitleText.setTextColor(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099932));
                    final Drawable drawable = fi.op.android.lompsa.app.Pivo.getContext()
                            .getDrawable(fi.op.android.lompsa.R.drawable.payment_history_rounded_corners);
                    Objects.requireNonNull(drawable).setTint(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099930));
                    holder.backgroundImage.setImageDrawable(drawable);
                }
                final String transferId = transfer.transferId;
                if (holder.actionButton != null) {
                    holder.actionButton.setText(2131886712);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.actionButton.setOnClickListener(v -> cancelTransfer(this, transferId, position));
                }
                break;
            }
            default:
                break;
        }
        // Row taps are wired after the switch, so every view type gets them whenever its layout
        // has the root view, including the footer and an unmatched type.
        if (holder.root != null) {
            holder.root.setOnClickListener(v -> selectItem(this, position));
        }
    }

    /**
     * Reads the live list size, so the count matches the list as it is when RecyclerView asks, not
     * as it was when the adapter was built.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // Each item kind has a plain view type and a variant for items that carry an image URL.
    @Override
    public final int getItemViewType(final int n) {
        // Tests classes in a fixed order and reads items.get(n) again for each test; n must be a
        // valid index or List.get throws.
        if (this.items.get(n) instanceof PaymentPayload) {
            final PaymentPayload paymentPayload = (PaymentPayload) this.items.get(n);
            // A positive amount counts as received, and zero or negative as sent. For example,
            // amount 250 with imageUrl "a.png" gives 4, and amount -250 with no URL gives 1.
            if (paymentPayload.amount > 0) {
                final boolean hasImage = paymentPayload.imageUrl != null && !paymentPayload.imageUrl.isEmpty();
                if (hasImage) {
                    return TYPE_PAYMENT_RECEIVED_IMAGE;
                }
                return TYPE_PAYMENT_RECEIVED;
            }
            final boolean noImage = paymentPayload.imageUrl == null || paymentPayload.imageUrl.isEmpty();
            if (!noImage) {
                return TYPE_PAYMENT_SENT_IMAGE;
            }
            return TYPE_PAYMENT_SENT;
        }
        else {
            if (this.items.get(n) instanceof PaymentDetails) {
                final PaymentDetails paymentDetails = (PaymentDetails) this.items.get(n);
                // Direction 0 marks a request the user sent; any other value, not only 1, is
                // treated as received.
                if (paymentDetails.direction == 0) {
                    final boolean b3 = paymentDetails.imageUrl == null || paymentDetails.imageUrl.isEmpty();
                    if (!b3) {
                        return TYPE_REQUEST_SENT_IMAGE;
                    }
                    return TYPE_REQUEST_SENT;
                }
                else {
                    final boolean b4 = paymentDetails.imageUrl == null || paymentDetails.imageUrl.isEmpty();
                    if (!b4) {
                        return TYPE_REQUEST_RECEIVED_IMAGE;
                    }
                    return TYPE_REQUEST_RECEIVED;
                }
            }
            else if (this.items.get(n) instanceof CancellableRequest) {
                final boolean b5 = ((CancellableRequest) this.items.get(n)).imageUrl == null || ((CancellableRequest) this.items.get(n)).imageUrl.isEmpty();
                if (!b5) {
                    return TYPE_CANCELLABLE_REQUEST_IMAGE;
                }
                return TYPE_CANCELLABLE_REQUEST;
            }
            else if (this.items.get(n) instanceof CancellableTransfer) {
                final boolean b6 = ((CancellableTransfer) this.items.get(n)).imageUrl == null || ((CancellableTransfer) this.items.get(n)).imageUrl.isEmpty();
                if (!b6) {
                    return TYPE_CANCELLABLE_TRANSFER_IMAGE;
                }
                return TYPE_CANCELLABLE_TRANSFER;
            }
            else if (this.items.get(n) instanceof Footer) {
                return TYPE_FOOTER;
            }
        }
        // An item of any other class gets -1, which falls to the default branch of
        // onBindViewHolder and binds nothing.
        return -1;
    }

    /**
     * Chooses the layout from the view type. Received payment and request types share one layout;
     * sent payments, sent requests and both cancellable kinds share a second; the footer has a
     * third. Plain and image variants of a kind always share a layout, and the holder looks up its
     * child views once here, so binding does no lookups.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        Number viewLayoutId = null;
        switch (i) {
            case TYPE_PAYMENT_RECEIVED:
            case TYPE_REQUEST_RECEIVED:
            case TYPE_PAYMENT_RECEIVED_IMAGE:
            case TYPE_REQUEST_RECEIVED_IMAGE:
                viewLayoutId = 2131558724;
                break;
            case TYPE_PAYMENT_SENT:
            case TYPE_REQUEST_SENT:
            case TYPE_PAYMENT_SENT_IMAGE:
            case TYPE_REQUEST_SENT_IMAGE:
            case TYPE_CANCELLABLE_REQUEST:
            case TYPE_CANCELLABLE_REQUEST_IMAGE:
            case TYPE_CANCELLABLE_TRANSFER:
            case TYPE_CANCELLABLE_TRANSFER_IMAGE:
                viewLayoutId = 2131558726;
                break;
            case TYPE_FOOTER:
                viewLayoutId = 2131558715;
                break;
        }
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself; passing
        // the parent still lets the layout's root params be resolved.
        return new PaymentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewLayoutId.intValue(), viewGroup, false));
    }

    /**
     * Builds a display name from the first given name and the last name when both are present,
     * e.g. names {"First", "Second"} with lastName "Last" gives "First Last". Otherwise it falls
     * back to originator.name, which may itself be null, and it returns null for a null
     * originator.
     */
    private static String formatSender(final Originator originator) {
        if (originator != null && originator.names != null && originator.names.length != 0 && originator.lastName != null && !originator.lastName.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            sb.append(originator.names[0]);
            sb.append(" ");
            sb.append(originator.lastName);
            return sb.toString();
        }
        return (originator != null) ? originator.name : null;
    }

    /**
     * Loads the image at URL s into the holder's backgroundImage and rounds its corners. A null or
     * empty URL leaves the view untouched, including any drawable an earlier bind set.
     */
    private void loadAvatar(final String s, final PaymentViewHolder paymentViewHolder) {
        if (s == null || s.length() == 0) {
            return;
        }
        final ImageRequest request = this.picasso.load(s);
        // Turns off the fade on the request, then continues on the object fit() returns, so the
        // checks and settings below apply to that returned request.
        request.noFade = true;
        final ImageRequest fitted = request.fit();
        // The error image may be set only once per request, as a drawable or as a resource id, so
        // this throws if a drawable is already set.
        if (fitted.errorDrawable != null) {
            throw new IllegalStateException("Error image already set.");
        }
        fitted.errorResId = fi.op.android.lompsa.R.drawable.image_loading_error_bg;
        // The image gets a colour overlay from a fixed colour resource before it is placed in
        // backgroundImage.
        fitted.transform(new common.ColorOverlayTransformation(fi.op.android.lompsa.app.Pivo.getContext().getColor(2131099705))).into(paymentViewHolder.backgroundImage, null);
        // Round the corners of the loaded image.
        paymentViewHolder.backgroundImage.setOutlineProvider(new ViewOutlineProvider() {
            // The corner radius is read from a dimension resource when the provider is created; a
            // new provider is made on each call, so each bind reads it again.
            private final int cornerRadius = (int)fi.op.android.lompsa.app.Pivo.getInstance().getResources().getDimension(2131165607);

            @Override
            public final void getOutline(final View view, final Outline outline) {
                // The outline covers the view's current full size, so the rounding follows the
                // view if it is resized; the framework calls getOutline whenever the outline needs
                // refreshing.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float)this.cornerRadius);
            }
        });
        // Without clipToOutline the outline would only shape shadows; this makes the view draw
        // inside the rounded rectangle.
        paymentViewHolder.backgroundImage.setClipToOutline(true);
    }

    /**
     * Status binding for PaymentDetails and CancellableRequest items, whose status codes are a
     * separate range from the payment codes that bindPaymentStatus reads.
     */
    private static void bindStatus(final LompsaTextView lompsaTextView, final LompsaImageView lompsaImageView, final int n) {
        // The icon, its tint and the text are cleared first, so statuses 2 to 5 show no status
        // (as on a new row) and not that of the item the recycled row held before. All other
        // values show the pending icon and text.
        lompsaImageView.setImageDrawable(null);
        lompsaImageView.clearColorFilter();
        lompsaTextView.setText("");
        if (n != 2 && n != 3 && n != 4 && n != 5) {
            lompsaImageView.setImageResource(fi.op.android.lompsa.R.drawable.p2p_kuitti_odottaa);
            lompsaImageView.setColorFilter(androidx.core.content.ContextCompat.getColor(fi.op.android.lompsa.app.Pivo.getContext(), 2131099851));
            lompsaTextView.setText(2131886702);
        }
    }

    /**
     * Status binding for payments and cancellable transfers. 50 gets the warning icon and its
     * text, 10 and 80 get the double-check icon with text chosen by b, and any other code gets the
     * same icon, tint and text that bindStatus gives to the codes it does not list. The text is
     * not cleared first, but every branch sets it. Only the last branch applies a colour filter;
     * the others rely on clearColorFilter.
     */
    private static void bindPaymentStatus(final LompsaTextView lompsaTextView, final LompsaImageView lompsaImageView, final int n, final boolean b) {
        lompsaImageView.setImageDrawable(null);
        lompsaImageView.clearColorFilter();
        if (n != 10 && n != 50 && n != 80) {
            lompsaImageView.setImageResource(fi.op.android.lompsa.R.drawable.p2p_kuitti_odottaa);
            lompsaImageView.setColorFilter(androidx.core.content.ContextCompat.getColor(fi.op.android.lompsa.app.Pivo.getContext(), 2131099851));
            lompsaTextView.setText(2131886702);
        }
        else if (n == 50) {
            lompsaImageView.setImageResource(fi.op.android.lompsa.R.drawable.warning_icon);
            lompsaTextView.setText(2131886699);
        }
        else {
            lompsaImageView.setImageResource(fi.op.android.lompsa.R.drawable.double_ok_icon);
            // With b true, the string resource is lower-cased and then passed to
            // TextFormatter.capitalize. The sent-payment and transfer branches pass true, and the
            // received-payment branch passes false.
            if (b) {
                lompsaTextView.setText(TextFormatter.capitalize(fi.op.android.lompsa.app.Pivo.getInstance().getString(2131886700).toLowerCase()));
            }
            else {
                lompsaTextView.setText(2131886701);
            }
        }
    }

    /**
     * Fills the contact widget from the item's originator, using its phone number as the id, the
     * name from formatSender and the originator icon URL. An item of an unknown class gets an
     * empty id, name and image.
     */
    private static void bindContact(final LompsaContactWidget lompsaContactWidget, final Object o, final boolean b) {
        final boolean ecommerce = b && PaymentUtils.isEcommerce(o);
        String contactId = "";
        String name;
        String imageUrl;
        if (o instanceof PaymentPayload) {
            final PaymentPayload paymentPayload = (PaymentPayload)o;
            contactId = paymentPayload.originator.phoneNumber;
            name = formatSender(paymentPayload.originator);
            // Payments with no originator icon fall back to the image URL of the UserSession
            // profile; the other item classes pass a null icon URL through unchanged.
            if (paymentPayload.originator.iconUrl == null) {
                imageUrl = core.UserSession.getInstance().profile.info.imageUrl;
            }
            else {
                imageUrl = paymentPayload.originator.iconUrl;
            }
        }
        else if (o instanceof PaymentDetails) {
            final PaymentDetails paymentDetails = (PaymentDetails)o;
            contactId = paymentDetails.originator.phoneNumber;
            name = formatSender(paymentDetails.originator);
            imageUrl = paymentDetails.originator.iconUrl;
        }
        else if (o instanceof CancellableRequest) {
            final CancellableRequest cancellableRequest = (CancellableRequest)o;
            contactId = cancellableRequest.originator.phoneNumber;
            name = formatSender(cancellableRequest.originator);
            imageUrl = cancellableRequest.originator.iconUrl;
        }
        else if (o instanceof CancellableTransfer) {
            final CancellableTransfer cancellableTransfer = (CancellableTransfer)o;
            contactId = cancellableTransfer.originator.phoneNumber;
            name = formatSender(cancellableTransfer.originator);
            imageUrl = cancellableTransfer.originator.iconUrl;
        }
        else {
            imageUrl = "";
            name = "";
        }
        // The shop icon replaces the contact only when the caller passed true, the item counts as
        // e-commerce, and the id is null or empty. An e-commerce payment that has a phone number
        // is still shown as a contact, and setContact is skipped only on this path.
        if (ecommerce && (contactId == null || contactId.length() == 0)) {
            lompsaContactWidget.setEcommIcon(fi.op.android.lompsa.R.drawable.ic_ecomm_shop, 43);
            return;
        }
        lompsaContactWidget.setContact(new ContactInfo(name, contactId, imageUrl, null));
    }

    /**
     * Static helpers called by the row and button listeners. Each forwards the item at index n
     * with one Action and does nothing when the adapter has no listener; n is the position
     * captured at bind, and the item is read from items at click time.
     */
    static void acceptItem(final PaymentHistoryAdapter paymentHistoryAdapter, final int n) {
        if (paymentHistoryAdapter.listener != null) {
            paymentHistoryAdapter.listener.onAction(PaymentActionListener.Action.PR_ACCEPT, paymentHistoryAdapter.items.get(n));
        }
    }

    static void cancelItem(final PaymentHistoryAdapter paymentHistoryAdapter, final String s, final int n) {
        if (paymentHistoryAdapter.listener != null) {
            paymentHistoryAdapter.listener.onAction(PaymentActionListener.Action.PR_CANCEL, paymentHistoryAdapter.items.get(n));
        }
    }

    static void declineItem(final PaymentHistoryAdapter paymentHistoryAdapter, final int n) {
        if (paymentHistoryAdapter.listener != null) {
            paymentHistoryAdapter.listener.onAction(PaymentActionListener.Action.PR_DECLINE, paymentHistoryAdapter.items.get(n));
        }
    }

    /**
     * cancelRequest and cancelTransfer report the same PR_CANCEL action as cancelItem, so the
     * listener can tell the three apart only by the item's class.
     */
    static void cancelRequest(final PaymentHistoryAdapter paymentHistoryAdapter, final String s, final int n) {
        if (paymentHistoryAdapter.listener != null) {
            paymentHistoryAdapter.listener.onAction(PaymentActionListener.Action.PR_CANCEL, paymentHistoryAdapter.items.get(n));
        }
    }

    /**
     * Bound to the root view of every row type, so when the footer layout has that view,
     * ITEM_SELECTED can carry the Footer object.
     */
    static void selectItem(final PaymentHistoryAdapter paymentHistoryAdapter, final int n) {
        if (paymentHistoryAdapter.listener != null) {
            paymentHistoryAdapter.listener.onAction(PaymentActionListener.Action.ITEM_SELECTED, paymentHistoryAdapter.items.get(n));
        }
    }

    static void cancelTransfer(final PaymentHistoryAdapter paymentHistoryAdapter, final String s, final int n) {
        if (paymentHistoryAdapter.listener != null) {
            paymentHistoryAdapter.listener.onAction(PaymentActionListener.Action.PR_CANCEL, paymentHistoryAdapter.items.get(n));
        }
    }

    /**
     * Marker item: putting an instance in items makes getItemViewType return the footer type; it
     * holds no data.
     */
    public static final class Footer
    {
    }

    /**
     * Holder shared by all view types, with one field for each child view any row type uses;
     * onBindViewHolder reads only the fields its branch needs.
     */
    public static final class PaymentViewHolder extends RecyclerView.ViewHolder
    {
        final androidx.constraintlayout.widget.ConstraintLayout root;
        final LompsaTextView dateText;
        final LompsaContactWidget contactWidget;
        final LompsaTextView titleText;
        final LompsaTextView subtitleText;
        final PaymentAmountWidget amountWidget;
        final LompsaImageView iconImage;
        final LompsaTextView statusText;
        final Button detailsButton;
        final Button actionButton;
        final LompsaImageView backgroundImage;
        final LompsaImageView badgeImage;

        /**
         * findViewById returns null for ids the inflated layout lacks, so which fields are set
         * depends on the layout chosen for the view type.
         */
        PaymentViewHolder(final View view) {
            super(view);
            this.root = (androidx.constraintlayout.widget.ConstraintLayout)view.findViewById(2131362283);
            this.dateText = (LompsaTextView)view.findViewById(2131363621);
            this.contactWidget = (LompsaContactWidget)view.findViewById(2131362796);
            this.titleText = (LompsaTextView)view.findViewById(2131363620);
            this.subtitleText = (LompsaTextView)view.findViewById(2131363618);
            this.amountWidget = (PaymentAmountWidget)view.findViewById(2131363617);
            this.iconImage = (LompsaImageView)view.findViewById(2131362797);
            this.statusText = (LompsaTextView)view.findViewById(2131363619);
            this.detailsButton = (Button)view.findViewById(2131361987);
            this.actionButton = (Button)view.findViewById(2131361988);
            this.backgroundImage = (LompsaImageView)view.findViewById(2131362799);
            this.badgeImage = (LompsaImageView)view.findViewById(2131362794);
        }
    }
}
