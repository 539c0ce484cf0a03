/*
 * Binds a list of NotificationContent rows into RecyclerView items inflated from a layout
 * resource, and reports row clicks to an optional OnItemClickListener. onCreateViewHolder inflates
 * a row and the holder looks up its child views once. onBindViewHolder fills the title, body, icon
 * and subtitle, hides the arrow on the last row and attaches a NotificationClickHandler built from
 * the adapter and holder. handleClick checks the listener and the holder's value against the item
 * count before forwarding it.
 */
package o;

import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public OnItemClickListener clickListener;
    /**
     * Typed as Object, but onBindViewHolder casts each element to NotificationContent, so every
     * element must be one or binding throws ClassCastException.
     */
    private List<Object> items;

    static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        androidx.constraintlayout.widget.ConstraintLayout container;
        public TextView titleView;
        public TextView bodyView;
        public LompsaImageView iconView;
        public TextView timeView;
        public LompsaImageView arrowView;

        NotificationViewHolder(View view) {
            super(view);
            // Child views are found once per holder and reused on every bind; onBindViewHolder
            // null-checks only the title, body, icon and time views.
            this.container = (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(2131362211);
            this.titleView = (TextView) view.findViewById(2131363459);
            this.bodyView = (TextView) view.findViewById(2131363460);
            this.iconView = (LompsaImageView) view.findViewById(2131362664);
            this.timeView = (TextView) view.findViewById(2131363462);
            this.arrowView = (LompsaImageView) view.findViewById(2131362446);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    public NotificationAdapter(List<Object> list) {
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent so it gets the parent's layout params, but it is
        // not attached, because RecyclerView adds the view itself.
        return new NotificationViewHolder(LayoutInflater.from(Pivo.getAppContext()).inflate(2131558447, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(NotificationViewHolder notificationViewHolder, int i) {
        NotificationViewHolder notificationViewHolder2 = notificationViewHolder;
        NotificationContent notificationContent = (NotificationContent) this.items.get(i);
        TextView textView2 = notificationViewHolder2.titleView;
        if (textView2 != null) {
            textView2.setText(notificationContent.title);
        }
        TextView textView3 = notificationViewHolder2.bodyView;
        if (textView3 != null) {
            String str = notificationContent.message;
            // A null or empty message hides the body view (GONE). Otherwise the view is made visible
            // again, because holders are reused for other rows.
            if (str == null || str.length() == 0) {
                notificationViewHolder2.bodyView.setVisibility(8);
            } else {
                notificationViewHolder2.bodyView.setVisibility(0);
                notificationViewHolder2.bodyView.setText(notificationContent.message);
            }
        }
        LompsaImageView lompsaImageView = notificationViewHolder2.iconView;
        if (lompsaImageView != null) {
            // Both branches set the visibility, because a reused holder may still carry the state
            // of another row.
            if (notificationContent.icon != null) {
                lompsaImageView.setVisibility(0);
                lompsaImageView.setImageDrawable(notificationContent.icon);
            } else {
                lompsaImageView.setVisibility(8);
            }
        }
        TextView textView4 = notificationViewHolder2.timeView;
        if (textView4 != null) {
            // The time view shows the content's subtitle field.
            textView4.setText(notificationContent.subtitle);
        }
        // Each bind sets a new handler, which replaces the listener left on the reused container
        // by an earlier bind.
        notificationViewHolder2.container.setOnClickListener(new NotificationClickHandler(this, notificationViewHolder2));
        // Only the final row hides its arrow, keeping its space (INVISIBLE); with 3 items,
        // position 2 hides it and positions 0 and 1 show it.
        if (i == this.items.size() - 1) {
            notificationViewHolder2.arrowView.setVisibility(4);
        } else {
            notificationViewHolder2.arrowView.setVisibility(0);
        }
    }

    // Reports the clicked position to the listener.
    static void handleClick(NotificationAdapter notificationAdapter, NotificationViewHolder notificationViewHolder) {
        // clickListener is a public field that may never be set; clicks are then dropped.
        if (notificationAdapter.clickListener == null) {
            return;
        }
        // The value from RemoteActionCompatParcelizer() is forwarded, boxed as an Integer, only
        // when it falls within the Range starting at 0 and ending at the item count; with 5 items,
        // 3 is passed on and a negative value such as -1 is not.
        if (new Range(0, Integer.valueOf(notificationAdapter.items.size())).contains(Integer.valueOf(notificationViewHolder.RemoteActionCompatParcelizer()))) {
            notificationAdapter.clickListener.onItemClick(notificationViewHolder.RemoteActionCompatParcelizer());
        }
    }
}
