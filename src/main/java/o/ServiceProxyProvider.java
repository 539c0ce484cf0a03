/*
 * Service call that validates the Api interface on the given binding, builds a dynamic Proxy for
 * Api backed by a ProxyInvocationHandler, calls its write and returns the unwrapped BaseResponse.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class ServiceProxyProvider extends ServiceCall {
    public ServiceProxyProvider(Object... args) {
        super(args);
    }

    @Override
    public final BaseResponse execute(AddExpenseToGroupPage_ViewBinding addExpenseToGroupPage_ViewBinding, Object... args) throws Exception {
        addExpenseToGroupPage_ViewBinding.validateService(Api.class);
        Api api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new ProxyInvocationHandler(addExpenseToGroupPage_ViewBinding, Api.class));
        // args[0] must be a String; with no arguments this line throws
        // ArrayIndexOutOfBoundsException.
        return (BaseResponse) BaseResponse.unwrap(api.write((String) args[0])).write;
    }
}
