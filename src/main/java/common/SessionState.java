package common;

import core.NotificationService;
import core.NotificationsUpdatedEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import o.BaseModel;
import o.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * The payment lists' view of the user's messages (core.NotificationService's notifications): the
 * unread count, the status (0 while the messages are loaded) and the listeners told when they load.
 */
public final class SessionState {
    public final List<OnChangeListener> listeners = new CopyOnWriteArrayList<>();

    SessionState() {
        EventBus.register(this);
    }

    public int getUnreadCount() {
        return ServiceLocator.get(NotificationService.class).unreadCount;
    }

    public int getStatus() {
        return ServiceLocator.get(NotificationService.class).getState() == BaseModel.State.READY ? 0 : 1;
    }

    @Subscribe
    public void onNotificationsUpdated(NotificationsUpdatedEvent event) {
        for (OnChangeListener listener : listeners) {
            listener.onChanged();
        }
    }
}
