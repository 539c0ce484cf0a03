package core;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import o.ApiError;
import o.BaseModel;
import o.EventBus;

/**
 * The main view's notifications (GET notifications/v1/notifications): start(null) loads them into
 * model.content.notifications and posts NotificationsUpdatedEvent; markRead marks one read and
 * loads them again.
 */
public class NotificationService extends BaseModel<Object, NotificationService.Response> {

    public Response model = new Response();
    /** Unread notifications, as NotificationCountTask last counted them. */
    public int unreadCount;

    public static class Response extends BaseResponse {
        public Content content = new Content();
    }

    public static class Content {
        public List<NotificationItem> notifications = new ArrayList<>();
    }

    @Override
    protected void process(Object arg) {
        send(api -> BaseResponse.parseResponse(api.endpoints.getNotifications()).body());
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        result = (Response) response;
        if (result.content != null && result.content.notifications != null) {
            model = result;
        }
        EventBus.post(new NotificationsUpdatedEvent(null));
    }

    @Override
    protected void handleError(ApiError error) {
        EventBus.post(new NotificationsUpdatedEvent(error));
    }

    @Override
    protected void reset() {
        result = null;
        model = new Response();
    }

    /** Loads the notifications again; with a key, the one with that key is dropped from those shown first. */
    public final void refreshNotification(String key) {
        if (key != null) {
            for (int i = model.content.notifications.size() - 1; i >= 0; i--) {
                if (key.equals(model.content.notifications.get(i).key)) {
                    model.content.notifications.remove(i);
                }
            }
        }
        start(null);
    }

    /** Marks the notification (by id, else by key) read, then loads the notifications again. */
    public final void markRead(String id, String key) {
        final ReadMark mark = new ReadMark();
        mark.id = id;
        mark.key = key;
        ApiClient.send(api -> BaseResponse.parseResponse(api.endpoints.markNotificationRead(mark)).body(),
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        start(null);
                    }

                    @Override
                    public void onError(ApiError error) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The notification with the id, or null. */
    public final NotificationItem findById(String id) {
        for (NotificationItem notification : model.content.notifications) {
            if (notification.id != null && notification.id.equals(id)) {
                return notification;
            }
        }
        return null;
    }

    /** The notification with the key, or null (rows tagged with their key: rc_received). */
    public final NotificationItem findByKey(String key) {
        for (NotificationItem notification : model.content.notifications) {
            if (notification.key != null && notification.key.equals(key)) {
                return notification;
            }
        }
        return null;
    }

    /** The body of a read mark. */
    public static final class ReadMark {
        public String id;
        public String key;
    }
}
