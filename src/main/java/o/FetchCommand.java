/*
 * Runs the argument-less fetch call: the client validates Api, a dynamic proxy routes the call
 * through the client's invocation handler, and the executed response's value is returned.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class FetchCommand extends ServiceCommand {
    public FetchCommand(Object... objArr) {
        super(objArr);
    }

    @Override
    public final BaseResponse run(ServiceClient serviceClient, Object... objArr) throws Exception {
        serviceClient.validateService(Api.class);
        return BaseResponse.execute(((Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new ServiceInvocationHandler(serviceClient, Api.class))).fetch()).value;
    }
}
