/*
 * Calls fetchRange on QueryRequest.QueryApi through a ProxyInvocationHandler-backed dynamic proxy,
 * after passing the interface to validateService. It returns the body of the BaseResponse made by
 * fromCall.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class LongRequest extends QueryRequest {

    public LongRequest(Object... objectArray) {
        super(objectArray);
    }

    @Override
    public final BaseResponse execute(ApiClient apiClient, Object... objectArray) throws Exception {
        apiClient.validateService(QueryRequest.QueryApi.class);
        // The arguments are cast in the order Long, Long, Integer, the reverse of IntegerRequest's
        // order; wrong types or fewer than three elements throw.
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
                ).fetchRange(((Long) objectArray[0]), ((Long) objectArray[1]), ((Integer) objectArray[2]))
        ).body;
    }
}
