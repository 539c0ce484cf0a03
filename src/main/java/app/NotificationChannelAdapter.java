/*
 * Shows a list of NotificationChannelSetting entries as rows, each with a name, a description and
 * an on/off switch. The adapter holds the caller's list and a StatusChangeListener. Each bind
 * attaches a ChannelStatusSwitchListener, which reads both through the static accessors and
 * reports the row's setting and new switch state back to that listener.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.Switch;

import java.util.ArrayList;

public final class NotificationChannelAdapter extends RecyclerView.Adapter
{
    private final ArrayList<NotificationChannelSetting> items;
    private final StatusChangeListener listener;
    private final Context context;
    
    /**
     * These static accessors let ChannelStatusSwitchListener reach the private fields. The list
     * comes back as a raw ArrayList, so the caller casts each item.
     */
    public static final ArrayList getItems(final NotificationChannelAdapter adapter) {
        return adapter.items;
    }
    
    public static final StatusChangeListener getListener(final NotificationChannelAdapter adapter) {
        return adapter.listener;
    }
    
    public NotificationChannelAdapter(final Context context, final ArrayList<NotificationChannelSetting> list, final StatusChangeListener statusChangeListener) {
        this.context = context;
        // The list is stored as given, not copied, so the adapter reads whatever the caller's list
        // holds at bind and count time.
        this.items = list;
        this.listener = statusChangeListener;
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(2131558633, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.nameView.setText(this.items.get(position).name);
        final String status = this.items.get(position).status;
        // Only the exact string "enabled" turns the switch on; any other status, including null,
        // shows it off.
        if ("enabled".equals(status)) {
            viewHolder.statusSwitch.setState(Switch.State.ON);
        } else {
            viewHolder.statusSwitch.setState(Switch.State.OFF);
        }
        viewHolder.descriptionView.setText(this.items.get(position).description);
        // A new listener replaces the previous one on each bind, so a recycled holder reports for
        // the position it was bound to last.
        viewHolder.statusSwitch.setListener(new ChannelStatusSwitchListener(this, position));
    }
    
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    
    public static final class ViewHolder extends RecyclerView.ViewHolder
    {
        final LompsaTextView nameView;
        final Switch statusSwitch;
        final LompsaTextView descriptionView;
        
        public ViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(2131363585);
            this.nameView = (LompsaTextView) viewById;
            final View viewById2 = view.findViewById(2131363239);
            this.statusSwitch = (Switch) viewById2;
            final View viewById3 = view.findViewById(2131363584);
            this.descriptionView = (LompsaTextView) viewById3;
        }
    }
    
    public interface StatusChangeListener
    {
        void onStatusChanged(NotificationChannelSetting p0, Switch.State p1);
    }
}
