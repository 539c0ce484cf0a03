/*
 * Forwards a switch state change on one notification channel row to the adapter's
 * StatusChangeListener, together with that row's NotificationChannelSetting.
 */
package app;

import fi.op.android.lompsa.widget.Switch;

final class ChannelStatusSwitchListener implements Switch.OnStateChangeListener
{
    final NotificationChannelAdapter adapter;
    final int position;
    
    @Override
    public final void onStateChanged(final Switch.State state) {
        // The item is read from the adapter's list when the switch changes, not when the row is
        // bound, using the position captured at bind time.
        final NotificationChannelAdapter.StatusChangeListener listener = NotificationChannelAdapter.getListener(this.adapter);
        final Object item = NotificationChannelAdapter.getItems(this.adapter).get(this.position);
        final NotificationChannelSetting setting = (NotificationChannelSetting) item;
        listener.onStatusChanged(setting, state);
    }
    
    ChannelStatusSwitchListener(final NotificationChannelAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
