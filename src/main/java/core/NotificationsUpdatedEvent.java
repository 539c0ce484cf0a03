package core;

import o.ApiError;

/** Posted on o.EventBus when NotificationService has loaded the notifications; error when it failed. */
public final class NotificationsUpdatedEvent {
    public final ApiError error;

    public NotificationsUpdatedEvent(ApiError error) {
        this.error = error;
    }
}
