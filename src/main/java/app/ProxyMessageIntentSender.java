/*
 * Request that sends two strings through a dynamic proxy of ApiRequest.Service, whose method calls
 * go to an ApiClient$5 handler, and returns the unwrapped body cast to ServiceResponse.
 */
package app;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class ProxyMessageIntentSender extends ApiRequest {
    public ProxyMessageIntentSender(Object... args) {
        super(args);
    }

    // Creates a proxy for the service interface and sends the two string arguments.
    @Override
    public final BaseResponse perform(ApiClient client, Object[] args) throws Exception {
        client.checkServiceInterface(ApiRequest.Service.class);
        ApiRequest.Service service = (ApiRequest.Service) Proxy.newProxyInstance(ApiRequest.Service.class.getClassLoader(),
                new Class[]{ApiRequest.Service.class}, new ApiClient$5(client, ApiRequest.Service.class));
        // args needs at least two String elements; fewer throws ArrayIndexOutOfBoundsException and
        // other types throw ClassCastException.
        String first = (String) args[0];
        String second = (String) args[1];
        // RequestContext.current() is passed between the two strings; any exception propagates to
        // the caller.
        return (ServiceResponse) BaseResponse.unwrap(service.send(first, RequestContext.current(), second)).body;
    }
}
