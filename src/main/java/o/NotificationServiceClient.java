/*
 * Declares the notification endpoints as an annotated interface and fixes the backend of every
 * subclass to ApiRequest.Backend.AWS. Each method sends a TargetApi:AWS header. The {id} in the
 * dismiss path is filled from the str argument, filter becomes a query parameter, and the
 * subscription request travels as the body. Constructor arguments go straight to ApiRequest.
 */
package o;

abstract class NotificationServiceClient extends ApiRequest {

    interface NotificationApi {

        @HttpGet(path = "messaging/v1/messaging/notifications/inapp")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<InAppNotificationsResponse> getInAppNotifications(
                @QueryParam(name = "filter") String filter
        );

        @HttpPost(path = "messaging/v1/messaging/notifications/inapp/{id}/dismiss")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<InAppNotificationsResponse> dismissInAppNotification(
                @PathParam(name = "id") String str
        );

        @HttpPost(path = "messaging/v1/messaging/notifications/subscribe")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<Void> subscribe(
                @BodyParam SubscriptionRequest body
        );

        @HttpGet(path = "/messaging/v1/notification-channels")
        @RequestHeaders(value = "TargetApi:AWS")
        ApiCall<NotificationChannelsResponse>
        getNotificationChannels();
    }

    NotificationServiceClient(Object... args) {
        super(args);
    }

    @Override
    public ApiRequest.Backend getBackend() {
        return ApiRequest.Backend.AWS;
    }
}
