package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

/**
 * Fetches the notification channel list, sent to the AWS backend that NotificationServiceClient
 * chooses.
 */
public final class NotificationChannelsRequest extends NotificationServiceClient {

    public NotificationChannelsRequest(Object... objectArray) {
        super(objectArray);
    }

    @Override
    public final BaseResponse execute(ApiClient apiClient, Object... objectArray) throws Exception {
        // The interface is validated before the proxy is built. The proxy turns
        // getNotificationChannels into its annotated GET. Only the body is returned, and extra
        // arguments are never read.
        apiClient.validateService(NotificationServiceClient.NotificationApi.class);
        return (BaseResponse) BaseResponse.fromCall(
                ((NotificationServiceClient.NotificationApi) Proxy
                        .newProxyInstance(
                                NotificationServiceClient.NotificationApi.class.getClassLoader(),
                                new Class<?>[]{
                                        NotificationServiceClient.NotificationApi.class
                                },
                                new ProxyInvocationHandler(
                                    apiClient,
                                    NotificationServiceClient.NotificationApi.class
                                )
                        )
                ).getNotificationChannels()
        ).body;
    }
}
