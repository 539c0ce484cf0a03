/*
 * Sends one request through a dynamic proxy of SimpleMethodBase.Api whose calls go to a
 * ProxyInvocationHandler bound to the given binding, and returns the response body cast to
 * SimpleResponse.
 */
package app;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class SimpleRequestMethod extends SimpleMethodBase {
    public SimpleRequestMethod(Object... args) {
        super(args);
    }

    @Override
    public final BaseResponse perform(AddExpenseToGroupPage_ViewBinding binding, Object... args) throws Exception {
        // Runs before the proxy is built and the request sent.
        binding.validateService(SimpleMethodBase.Api.class);
        // args[0] must be a RequestPayload. As in JsonPostMethod, call failures propagate to the
        // caller.
        return (SimpleResponse) BaseResponse.execute(((SimpleMethodBase.Api) Proxy.newProxyInstance(SimpleMethodBase.Api.class.getClassLoader(), new Class[]{SimpleMethodBase.Api.class}, new ProxyInvocationHandler(binding, SimpleMethodBase.Api.class))).send((RequestPayload) args[0])).body;
    }
}
