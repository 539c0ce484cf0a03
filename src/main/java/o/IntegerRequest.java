/*
 * Calls fetchPage on QueryRequest.QueryApi through a dynamic proxy. The proxy routes the call to
 * ProxyInvocationHandler with the ApiClient, after validateService has been given the interface.
 * BaseResponse.fromCall wraps the call, and its body is returned.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class IntegerRequest extends QueryRequest {

    public IntegerRequest(Object... objectArray) {
        super(objectArray);
    }

    @Override
    public final BaseResponse execute(ApiClient apiClient, Object... objectArray) throws Exception {
        apiClient.validateService(QueryRequest.QueryApi.class);
        // The arguments come from execute's own array, not the constructor's. Fewer than three
        // elements, or values that are not Integer, Long and Long, throw before any call is made.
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
                ).fetchPage((Integer) objectArray[0], (Long) objectArray[1], (Long) objectArray[2])
        ).body;
    }
}
