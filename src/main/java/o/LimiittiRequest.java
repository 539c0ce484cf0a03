/*
 * Sends a SendPayload through SendRequest.SendApi.send with the literal "limiitti" as its first
 * argument. The interface goes to validateService, and the call is made through a dynamic proxy
 * handled by ProxyInvocationHandler. The body of the BaseResponse built by fromCall is returned.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class LimiittiRequest extends SendRequest {

    public LimiittiRequest(Object... objectArray) {
        super(objectArray);
    }

    @Override
    public final BaseResponse execute(ApiClient apiClient, Object... objectArray) throws Exception {
        apiClient.validateService(SendRequest.SendApi.class);
        // Only execute's first argument is used; a missing element or a non-SendPayload value
        // throws before sending.
        return (BaseResponse) BaseResponse.fromCall(
                ((SendRequest.SendApi) Proxy
                        .newProxyInstance(
                                SendRequest.SendApi.class.getClassLoader(),
                                new Class[]{SendRequest.SendApi.class},
                                new ProxyInvocationHandler(
                                    apiClient,
                                    SendRequest.SendApi.class
                                )
                        )
                ).send("limiitti", ((SendPayload) objectArray[0])))
                .body;
    }
}
