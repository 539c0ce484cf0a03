/*
 * Feeds a RecyclerView with a mixed history list: HistoryHeader objects become title rows and
 * every other object becomes a payment-style row. getItemViewType and onCreateViewHolder split the
 * two kinds with the same instanceof test that onBindViewHolder uses, so each position gets the
 * matching holder. Binding a row first resets state left by a recycled view. It then fills amount,
 * date, name, description and avatar according to the payment type, and finally sets the divider
 * and click handler. The today and yesterday strings, the date pattern, the list and the highlight
 * flag live on the adapter, and each ItemViewHolder reads them through its adapter field.
 */
package core;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaContactWidget;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.payment.PaymentAmountWidget;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public final class PaymentAdapter
        extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    /**
     * Receives row taps: for every row that is not a buddy item, the adapter passes this listener
     * and the row's item into a HistoryItemClickListener.
     */
    public interface OnItemActionListener {
        void onItemAction(Object item, boolean asNewItem);
    }

    /**
     * View type codes: 0 marks a header row and 1 any other row; onCreateViewHolder inflates the
     * header layout only for 0.
     */
    private final int headerViewType = 0;
    private final int itemViewType = 1;

    /**
     * SimpleDateFormat pattern for dates other than today or yesterday, so the fifth of March
     * formats as "5.3.".
     */
    private String dayMonthPattern = "d.M.";
    /**
     * Formatted once in the constructor with the default date format, then compared as text with
     * each item's date formatted the same way.
     */
    private CharSequence today;
    private CharSequence yesterday;

    private List<Object> items;
    private final OnItemActionListener listener;
    private boolean highlighted;

    /**
     * Keeps the given list itself rather than a copy, so getItemCount and binding read the
     * caller's current contents. 86400000 ms is 24 hours, so yesterday is the default-format date
     * of this moment minus one day.
     */
    public PaymentAdapter(List<Object> list, OnItemActionListener listener) {
        items = list;
        today = DateFormat.getDateInstance().format(System.currentTimeMillis());
        yesterday = DateFormat.getDateInstance().format(System.currentTimeMillis() - 86400000);
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        // Uses the same HistoryHeader test that onBindViewHolder uses before casting the holder;
        // the two must stay in step or the cast fails.
        Object item = items.get(position);
        if (item instanceof HistoryHeader) return headerViewType;
        else return itemViewType;
    }

    @SuppressLint({ "ResourceType" })
    @Override
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemViewType) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
        // Any type other than the header code gets the item layout; inflating with attachToRoot
        // false leaves the attaching to the RecyclerView.
        if (itemViewType != headerViewType) {
            View v = LayoutInflater.from(Pivo.getAppContext()).inflate(2131558734, viewGroup, false);
            viewHolder = new PaymentAdapter.ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(Pivo.getAppContext()).inflate(2131558714, viewGroup, false);
            viewHolder = new PaymentAdapter.HeaderViewHolder(v);
        }
        return viewHolder;
    }

    @SuppressLint({ "ResourceType" })
    @Override
    public final void onBindViewHolder(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder v, int position) {

        // Header rows only need their title text; every other object falls to the item branch,
        // whatever its type.
        if (items.get(position) instanceof HistoryHeader) {
            // groups header
            PaymentAdapter.HeaderViewHolder viewHolder = (PaymentAdapter.HeaderViewHolder) v;
            HistoryHeader header = (HistoryHeader) items.get(position);
            viewHolder.titleView.setText(header.title);
        } else {
            // groups item
            PaymentAdapter.ItemViewHolder viewHolder = (PaymentAdapter.ItemViewHolder) v;
            Object item = items.get(position);
            OnItemActionListener pushedClicked = this.listener;
            Pivo.getAppContext().getColor(2131099949);
            // Starts false because header objects never reach this branch; only the BuddyItem
            // check below turns it on, and it later decides whether the row is clickable.
            boolean buddy = item instanceof HistoryHeader;
            // Computed once and reused by the PaymentPayload and PaymentDetails blocks to choose
            // the shop icon.
            boolean ecomm = PaymentChecks.isEcomm(item);

            // Holders are recycled, so the icon and the description margin that a bill-split row
            // may have set are reset before any type-specific binding.
            viewHolder.iconView.setImageDrawable(null);
            viewHolder.iconView.setVisibility(View.GONE);
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams descriptionParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) viewHolder.descriptionView.getLayoutParams();
            descriptionParams.setMarginStart(0);
            viewHolder.descriptionView.setLayoutParams(descriptionParams);

            // Restores visibility regardless of what the recycled view held.
            viewHolder.descriptionView.setVisibility(View.VISIBLE);

            // Buddy rows get dedicated backgrounds. All other rows get back the backgrounds
            // captured when the holder was created, which undoes a buddy look left from recycling.
            if (item instanceof BuddyItem) {
                buddy = true;
                viewHolder.contactView.setBackground(
                        Pivo.getAppResources().getDrawable(R.drawable.buddy_bg)
                );
                viewHolder.descriptionView.setBackground(
                        Pivo.getAppResources().getDrawable(R.drawable.buddy_name_bg)
                );
                viewHolder.valueView.setBackground(
                        Pivo.getAppResources().getDrawable(R.drawable.buddy_name_bg)
                );
            } else {
                viewHolder.contactView.setBackground(viewHolder.contactBackground);
                viewHolder.descriptionView.setBackground(viewHolder.descriptionBackground);
                viewHolder.valueView.setBackground(viewHolder.valueBackground);
            }
            // The type blocks below are separate ifs, not else-ifs, so an object matching several
            // types would be bound by each in order, with later writes winning.
            if (item instanceof PaymentPayload) {
                PaymentPayload transaction = (PaymentPayload) item;

                // set amount
                viewHolder.amountView.setPaymentObject(transaction);

                // set date
                String date = DateFormat.getDateInstance().format(transaction.date);
                // Equal formatted strings mean the same calendar date as today or yesterday at
                // construction; those dates show a fixed string resource instead of the formatted
                // date.
                if (date.equals(viewHolder.adapter.today)) {
                    viewHolder.dateView.setText(2131887097);
                } else if (date.equals(viewHolder.adapter.yesterday)) {
                    viewHolder.dateView.setText(2131887228);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat(viewHolder.adapter.dayMonthPattern);
                    String dateStr = formatter.format(transaction.date);
                    viewHolder.dateView.setText(dateStr);
                }
                String firstName, lastName, phoneNumber, email;
                String[] role;
                // A positive direction shows the payer, and zero or negative the receiver. The
                // description starts as a resource text that a non-empty transaction description
                // replaces below.
                if (transaction.direction > 0) {
                    // show payer data
                    viewHolder.descriptionView.setText(2131886893);
                    firstName = transaction.payer.firstName;
                    lastName = transaction.payer.lastName;
                    phoneNumber = transaction.payer.phoneNumber;
                    email = transaction.payer.email;
                    role = transaction.payer.roles;
                    // Without a last name the value shows the phone number formatted for region
                    // FI; otherwise ContactNames builds the display name.
                    viewHolder.valueView.setText(
                            (lastName == null || lastName.length() == 0) ?
                                    PhoneNumberUtils.formatNumber(transaction.payer.phoneNumber, "FI") :
                                    ContactNames.payerName(transaction.payer));
                } else {
                    // show receiver data
                    viewHolder.descriptionView.setText(2131886785);
                    firstName = transaction.receiver.firstName;
                    lastName = transaction.receiver.lastName;
                    phoneNumber = transaction.receiver.phoneNumber;
                    email = transaction.receiver.email;
                    role = transaction.receiver.roles;
                    viewHolder.valueView.setText(
                            (lastName == null || lastName.length() == 0) ?
                                    PhoneNumberUtils.formatNumber(transaction.receiver.phoneNumber, "FI") :
                                    ContactNames.receiverName(transaction.receiver));
                }
                // set description
                if (!(transaction.description == null || transaction.description.length() == 0)) {
                    viewHolder.descriptionView.setText(transaction.description);
                }

                if (viewHolder.contactView != null) {
                    // The avatar name is the last name unless the person has at least one role and
                    // a non-empty email. In that case it becomes the first role, a space and the
                    // email, so roles {"X"} and email "y" give "X y".
                    String name = lastName;
                    if (role != null && role.length != 0) {
                        if (email != null && email.length() != 0)
                            name = role[0] + " " + email;
                    }

                    // The shop icon replaces the avatar only for e-commerce items whose
                    // counterpart has no first name; others get an avatar whose color AvatarColors
                    // derives from the phone number.
                    if (ecomm && (firstName == null || firstName.length() == 0)) {
                        viewHolder.contactView.setEcommIcon(R.drawable.ic_ecomm_shop, 43);
                    } else {
                        int avatar = AvatarColors.forPhoneNumber(phoneNumber);
                        ContactInfo contact = new ContactInfo(name, null, firstName, avatar);
                        viewHolder.contactView.setContact(contact);
                    }
                }
            }

            // Same date, name and avatar logic as PaymentPayload, but the side shown is chosen by
            // type rather than direction.
            if (item instanceof PaymentDetails) {
                PaymentDetails details = (PaymentDetails) item;
                // set amount
                viewHolder.amountView.setPaymentObject(details);

                // set date
                String date = DateFormat.getDateInstance().format(details.date);
                if (date.equals(viewHolder.adapter.today)) {
                    viewHolder.dateView.setText(2131887097);
                } else if (date.equals(viewHolder.adapter.yesterday)) {
                    viewHolder.dateView.setText(2131887228);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat(viewHolder.adapter.dayMonthPattern);
                    String dateStr = formatter.format(details.date);
                    viewHolder.dateView.setText(dateStr);
                }

                String firstName, lastName, phoneNumber, email;
                String[] role;
                // Type 1 shows the payer and any other type the receiver, each with its own
                // description resource.
                if (details.type.intValue() == 1) {
                    // show payer data
                    viewHolder.descriptionView.setText(2131886783);
                    firstName = details.payer.firstName;
                    lastName = details.payer.lastName;
                    phoneNumber = details.payer.phoneNumber;
                    email = details.payer.email;
                    role = details.payer.roles;

                    // With a payer override set, the last name is shown as is, even when empty,
                    // instead of the phone-or-name choice.
                    if (details.payerOverride == null)
                        viewHolder.valueView.setText(
                                (lastName == null || lastName.length() == 0) ?
                                        PhoneNumberUtils.formatNumber(details.payer.phoneNumber, "FI") :
                                        ContactNames.payerName(details.payer));
                    else
                        viewHolder.valueView.setText(lastName);

                } else {
                    // show receiver data
                    viewHolder.descriptionView.setText(2131886784);
                    firstName = details.receiver.firstName;
                    lastName = details.receiver.lastName;
                    phoneNumber = details.receiver.phoneNumber;
                    email = details.receiver.email;
                    role = details.receiver.roles;
                    viewHolder.valueView.setText(
                            (lastName == null || lastName.length() == 0) ?
                                    PhoneNumberUtils.formatNumber(details.receiver.phoneNumber, "FI") :
                                    ContactNames.receiverName(details.receiver));
                }
                // set description
                if (!(details.description == null || details.description.length() == 0)) {
                    viewHolder.descriptionView.setText(details.description);
                }

                if (viewHolder.contactView != null) {
                    String name = lastName;
                    if (role != null && role.length != 0) {
                        if (email != null && email.length() != 0)
                            name = role[0] + " " + email;
                    }

                    // Unlike PaymentPayload, any e-commerce details item gets the shop icon,
                    // whatever its first name.
                    if (ecomm) {
                        viewHolder.contactView.setEcommIcon(R.drawable.ic_ecomm_shop, 43);
                    } else {
                        int avatar = AvatarColors.forPhoneNumber(phoneNumber);
                        ContactInfo contact = new ContactInfo(name, null, firstName, avatar);
                        viewHolder.contactView.setContact(contact);
                    }
                }
            }

            if (item instanceof BillSplit) {
                BillSplit details = (BillSplit) item;

                // me is true when paid plus excluded shares reach the total, e.g. total 5, paid 3,
                // excluded 2. It picks the amount widget mode and shows the check icon.
                boolean me = details.totalCount.equals(details.paidCount.intValue() + details.excludedCount());

                viewHolder.amountView.setSplitObject(details, me);

                // set date
                String date = DateFormat.getDateInstance().format(details.date);
                if (date.equals(viewHolder.adapter.today)) {
                    viewHolder.dateView.setText(2131887097);
                } else if (date.equals(viewHolder.adapter.yesterday)) {
                    viewHolder.dateView.setText(2131887228);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat(viewHolder.adapter.dayMonthPattern);
                    String dateStr = formatter.format(details.date);
                    viewHolder.dateView.setText(dateStr);
                }

                List<SplitReceiver> receivers = details.receivers;

                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds a comma list: first a fixed resource text when the own share count is
                    // positive, then one label per receiver. Each entry is followed by ", " so
                    // that the last two characters can be cut off.
                    if (details.ownCount != null && details.ownCount > 0) {
                        stringBuilder.append(Pivo.getAppResources().getString(2131886695));
                        stringBuilder.append(", ");
                    }
                    for (SplitReceiver splitReceiver : receivers) {
                        // get name
                        String[] names;
                        // A receiver's label comes from the payer roles of its payment or the
                        // receiver roles of its transfer. For a request it is the first role, else
                        // the first space-separated word of the last name, else the phone number.
                        // A receiver with none of the three adds nothing.
                        if (splitReceiver.payment != null) {
                            names = splitReceiver.payment.payer.roles;
                            if (names != null && names.length > 0) {
                                stringBuilder.append(names[0]);
                                stringBuilder.append(", ");
                            }
                        } else if (splitReceiver.transfer != null) {
                            names = splitReceiver.transfer.receiver.roles;
                            if (names != null && names.length > 0) {
                                stringBuilder.append(names[0]);
                                stringBuilder.append(", ");
                            }
                        } else if (splitReceiver.request != null) {
                            PaymentRequest request = splitReceiver.request;
                            if(request.receiver.roles != null && request.receiver.roles.length > 0) {
                                stringBuilder.append(request.receiver.roles[0]);
                                stringBuilder.append(", ");
                            } else if(!(request.receiver.lastName == null || request.receiver.lastName.length() == 0) ){
                                String[] mb = request.receiver.lastName.split(" ");

                                if(mb.length > 0){
                                    stringBuilder.append(mb[0]);
                                    stringBuilder.append(", ");
                                }
                            } else {
                                stringBuilder.append(request.receiver.phoneNumber);
                                stringBuilder.append(", ");
                            }
                        }
                    }
                    String result = stringBuilder.toString();

                    // For "A, B, " this gives "A, B". With nothing appended, the substring end is
                    // negative and throws. That exception, or any other one in the block such as a
                    // null field reached in the loop, lands in the catch, which shows a fixed
                    // resource string.
                    viewHolder.valueView.setText(result.substring(0, result.length() - 2));
                } catch (Exception e) {
                    viewHolder.valueView.setText(Pivo.getAppResources().getString(2131887035));
                }

                // The progress label counts only non-excluded shares: total 5, excluded 1, paid 2
                // gives "2/4". The label is inserted into a format resource to make the
                // description.
                int pendingCount = details.totalCount.intValue() - details.excludedCount();
                String label = String.valueOf(details.paidCount) + "/" + String.valueOf(pendingCount);
                String desc = String.format(Pivo.getAppResources().getString(2131886241), label);

                viewHolder.iconView.setImageDrawable(Pivo.getAppResources().getDrawable(R.drawable.double_ok_icon));
                // The check icon shows only when me is true, and the description then gets a 4 dp
                // start margin so it clears the icon.
                viewHolder.iconView.setVisibility(me ? View.VISIBLE : View.GONE);

                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) viewHolder.descriptionView.getLayoutParams();
                layoutParams.setMarginStart(viewHolder.iconView.getVisibility() == View.VISIBLE ? (int) Dimensions.dpToPx(4) : 0);
                viewHolder.descriptionView.setLayoutParams(layoutParams);

                viewHolder.descriptionView.setText(desc);

                // For splits the contact widget shows the receiver list rather than a single
                // contact.
                if (viewHolder.contactView != null) {
                    viewHolder.contactView.setBillSplitReceivers(details.receivers);
                }
            }

            if (item instanceof PaymentRequest) {
                PaymentRequest details = (PaymentRequest) item;

                // Requests pass a fixed color resource as the avatar value instead of the
                // phone-based color used by payments.
                int textColor = Pivo.getAppContext().getColor(2131099851);
                viewHolder.amountView.setPaymentObject(details);

                // set date
                String date = DateFormat.getDateInstance().format(details.date);
                if (date.equals(viewHolder.adapter.today)) {
                    viewHolder.dateView.setText(2131887097);
                } else if (date.equals(viewHolder.adapter.yesterday)) {
                    viewHolder.dateView.setText(2131887228);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat(viewHolder.adapter.dayMonthPattern);
                    String dateStr = formatter.format(details.date);
                    viewHolder.dateView.setText(dateStr);
                }

                // Only the receiver is shown, and the description is a fixed resource text rather
                // than an item field.
                String firstName = details.receiver.firstName;
                String lastName = details.receiver.lastName;

                viewHolder.valueView.setText(
                        (lastName == null || lastName.length() == 0) ?
                                PhoneNumberUtils.formatNumber(details.receiver.phoneNumber, "FI") :
                                ContactNames.receiverName(details.receiver));

                viewHolder.descriptionView.setText(Pivo.getAppResources().getString(2131887218));

                if (viewHolder.contactView != null) {
                    ContactInfo contact = new ContactInfo(lastName, null, firstName, textColor);
                    viewHolder.contactView.setContact(contact);
                }
            }

            // Bound exactly like a PaymentRequest: receiver name or formatted phone, fixed
            // description and fixed avatar color.
            if (item instanceof PendingPayment) {
                PendingPayment details = (PendingPayment) item;

                int textColor = Pivo.getAppContext().getColor(2131099851);
                viewHolder.amountView.setPaymentObject(details);

                // set date
                String date = DateFormat.getDateInstance().format(details.date);
                if (date.equals(viewHolder.adapter.today)) {
                    viewHolder.dateView.setText(2131887097);
                } else if (date.equals(viewHolder.adapter.yesterday)) {
                    viewHolder.dateView.setText(2131887228);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat(viewHolder.adapter.dayMonthPattern);
                    String dateStr = formatter.format(details.date);
                    viewHolder.dateView.setText(dateStr);
                }

                String firstName = details.receiver.firstName;
                String lastName = details.receiver.lastName;

                viewHolder.valueView.setText(
                        (lastName == null || lastName.length() == 0) ?
                                PhoneNumberUtils.formatNumber(details.receiver.phoneNumber, "FI") :
                                ContactNames.receiverName(details.receiver));

                viewHolder.descriptionView.setText(Pivo.getAppResources().getString(2131887218));

                if (viewHolder.contactView != null) {
                    ContactInfo contact = new ContactInfo(lastName, null, firstName, textColor);
                    viewHolder.contactView.setContact(contact);
                }
            }

            // set divider
            if (position == viewHolder.adapter.items.size() - 1) {
                // The divider is hidden on the last row and on a row directly followed by a
                // header, so a group never ends with a line; every other row shows it.
                viewHolder.divider.setVisibility(View.GONE);
            } else if (position + 1 < viewHolder.adapter.items.size() && viewHolder.adapter.items.get(position + 1) instanceof HistoryHeader) {
                viewHolder.divider.setVisibility(View.GONE);
            } else viewHolder.divider.setVisibility(View.VISIBLE);

            // Non-buddy rows forward taps with their item to the adapter's listener. Buddy rows
            // have the listener cleared, which also removes one left by a recycled holder.
            if (!buddy) {
                viewHolder.rootLayout.setOnClickListener(new HistoryItemClickListener(item, pushedClicked));
            } else {
                viewHolder.rootLayout.setOnClickListener(null);
            }

            // The contact widget's icon is set unselected on every bind, whatever a previous row
            // left.
            viewHolder.contactView.setIconSelected(false);

            // When the highlighted flag is set, the value, description, date and amount all take
            // one color resource.
            if (viewHolder.adapter.highlighted) {
                int col = Pivo.getAppContext().getColor(2131100016);
                viewHolder.valueView.setTextColor(col);
                viewHolder.descriptionView.setTextColor(col);
                viewHolder.dateView.setTextColor(col);
                viewHolder.amountView.setCustomTextColor(col);
            }


        }
    }

    @Override
    public final int getItemCount() {
        // Counts headers and items alike, one row per list entry.
        return items.size();
    }


    /**
     * Non-static so that it can hold the enclosing adapter, through which binding reads the date
     * strings, pattern, list and highlight flag.
     */
    public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        final PaymentAdapter adapter;
        androidx.constraintlayout.widget.ConstraintLayout rootLayout;
        TextView valueView;
        TextView dateView;
        PaymentAmountWidget amountView;
        TextView descriptionView;
        LompsaContactWidget contactView;

        View divider;

        LompsaImageView iconView;

        /**
         * Backgrounds as inflated, captured once so that non-buddy rows can restore them after a
         * recycled holder showed buddy backgrounds.
         */
        final Drawable contactBackground;
        final Drawable descriptionBackground;
        final Drawable valueBackground;

        ItemViewHolder(View view) {
            super(view);
            adapter = PaymentAdapter.this;

            valueView = view.findViewById(R.id.dark_text_dex_id);
            dateView = view.findViewById(R.id.rv_date);
            amountView = (PaymentAmountWidget) view.findViewById(R.id.purpose);
            descriptionView = view.findViewById(R.id.default_value_id);
            contactView = (LompsaContactWidget) view.findViewById(R.id.contact_widget);
            rootLayout = view.findViewById(R.id.arne);
            divider = view.findViewById(R.id.buffer);
            iconView = (LompsaImageView) view.findViewById(R.id.boring);
            // Read before any binding, so these hold the layout's own backgrounds.
            contactBackground = contactView.getBackground();
            descriptionBackground = descriptionView.getBackground();
            valueBackground = valueView.getBackground();
        }

    }


    /**
     * Static because a header row needs nothing from the adapter, only its title view.
     */
    public static final class HeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        LompsaTextView titleView;

        HeaderViewHolder(View v) {
            super(v);
            titleView = (LompsaTextView) v.findViewById(R.id.catting);
        }


    }
}
