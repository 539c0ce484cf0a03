/*
 * Fetches an app identifier: the client first checks the service interface, then a dynamic proxy
 * over that client makes the call, and the data of the wrapped response is returned as an
 * AppIdentifier.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class AppIdentifierRequest extends ApiServiceBase {
    public AppIdentifierRequest(Object... args) {
        super(args);
    }

    // Calls the API through a dynamic proxy; the second argument is optional
    @Override
    public final BaseResponse request(ApiClient apiClient, Object... args) throws Exception {
        apiClient.checkService(ApiServiceBase.RemoteApi.class);
        // args[0] is required and must be a String; a missing or null args[1] is passed to fetch
        // as null.
        return (AppIdentifier) BaseResponse.wrap(((ApiServiceBase.RemoteApi) Proxy.newProxyInstance(ApiServiceBase.RemoteApi.class.getClassLoader(), new Class[]{ApiServiceBase.RemoteApi.class}, new ProxyInvocationHandler(apiClient, ApiServiceBase.RemoteApi.class))).fetch((String) args[0], args.length > 1 ? args[1] != null ? (String) args[1] : null : null, Boolean.TRUE)).data;
    }
}
