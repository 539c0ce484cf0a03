/*
 * Sends QueryApi's fetch through a dynamic proxy bound to the given ApiClient and returns the
 * response body. A new proxy is built on every execute call.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

/**
 * Runs QueryApi's argument-free fetch; the arguments passed to execute are never read.
 */
public final class QueryFetchRequest extends QueryRequest {

    /**
     * The arguments go to QueryRequest unchanged.
     */
    public QueryFetchRequest(Object... objectArray) {
        super(objectArray);
    }

    @Override
    public final BaseResponse execute(ApiClient apiClient, Object... objectArray) throws Exception {
        // Validation runs before the proxy is built, so a failing check throws before any call is
        // made. Exceptions propagate through the throws clause.
        apiClient.validateService(QueryRequest.QueryApi.class);
        // Only the response body is returned.
        return (BaseResponse) BaseResponse.fromCall(
                ((QueryRequest.QueryApi) Proxy
                        .newProxyInstance(
                                QueryRequest.QueryApi.class.getClassLoader(),
                                new Class[]{QueryRequest.QueryApi.class},
                                new ProxyInvocationHandler(
                                    apiClient,
                                    QueryRequest.QueryApi.class
                                )
                        )
                ).fetch()
        ).body;
    }
}
