/*
 * Sends one string query through a proxy of Api backed by the client's invocation handler.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class QueryCommand extends ServiceCommand {
    public QueryCommand(Object... objArr) {
        super(objArr);
    }

    @Override
    public final BaseResponse run(ServiceClient serviceClient, Object... objArr) throws Exception {
        serviceClient.validateService(Api.class);
        // objArr must hold a String at index 0: an empty array throws an index error and another
        // type throws a cast error.
        return BaseResponse.execute(((Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new ServiceInvocationHandler(serviceClient, Api.class))).query((String) objArr[0])).value;
    }
}
