/*
 * Shows Message objects in a RecyclerView, one row each, with a title, a fixed info icon, a
 * new-item indicator shown only for new messages, and a remove button. Tapping a row passes its
 * message to the listener given at construction. The remove button gets a
 * RemoveMessageClickListener for the same message. The list is kept by reference, so counts and
 * binding follow later changes to it, but the adapter issues no notify calls itself.
 */
package o;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.RoundIconView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.NewItemIndicator;

import java.util.List;

public final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Message> messages;
    final OnMessageClickListener listener;

    public MessageListAdapter(List<? extends Message> list, OnMessageClickListener onMessageClickListener) {
        super();
        this.listener = onMessageClickListener;
        // The cast lets a list of a Message subtype be stored; the adapter only reads from it.
        this.messages = (List<Message>) list;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflation uses the app-wide context rather than the parent's, and passes false because
        // RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from((Context) fi.op.android.lompsa.app.Pivo.getContext()).inflate(2131558597, viewGroup, false);
        return new MessageViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Final so the click listeners below keep this row's message, not whatever the holder
        // shows after rebinding.
        final Message message = this.messages.get(i);
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        messageViewHolder.title.setText(message.title);
        messageViewHolder.icon.setColor(2131100016, true);
        messageViewHolder.icon.setIcon(R.drawable.ic_icon_info);
        // Holders are reused, so every bind resets each visible property instead of relying on a
        // previous row's state.
        messageViewHolder.icon.highlighted = false;
        // 0 is View.VISIBLE and 8 is View.GONE, so the indicator takes no space for messages that
        // are not new.
        messageViewHolder.newItemIcon.setVisibility(message.isNew ? 0 : 8);
        messageViewHolder.newItemIcon.setBorderColor(2131100016);
        // Each bind replaces the listeners left from the holder's previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onMessageClick(message);
            }
        });
        messageViewHolder.removeButton.setOnClickListener(new RemoveMessageClickListener(message));
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        final LompsaTextView title;
        final RoundIconView icon;
        final NewItemIndicator newItemIcon;
        final LompsaImageView removeButton;

        public MessageViewHolder(View view) {
            super(view);
            // Views are looked up once per holder so binding needs no searches; a layout with
            // other widget types fails these casts.
            View findViewById = view.findViewById(2131363573);
            this.title = (LompsaTextView) findViewById;
            findViewById = view.findViewById(2131362772);
            this.icon = (RoundIconView) findViewById;
            findViewById = view.findViewById(2131362773);
            this.newItemIcon = (NewItemIndicator) findViewById;
            findViewById = view.findViewById(2131362852);
            this.removeButton = (LompsaImageView) findViewById;
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(Message message);
    }
}
