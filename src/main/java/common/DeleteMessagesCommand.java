/*
 * Sends a request through a dynamic proxy of Service, whose calls go to ProxyInvocationHandler
 * along with the factory, and returns the body of the wrapped response.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class DeleteMessagesCommand extends ApiCommand {
    public DeleteMessagesCommand(Object... arrayValues) {
        super(arrayValues);
    }

    @Override
    public final BaseResponse execute(ServiceFactory serviceFactory, Object... objArr) throws Exception {
        serviceFactory.validateService(Service.class);
        // objArr[0] must be an ApiRequest. An empty array throws ArrayIndexOutOfBoundsException,
        // and any other type throws ClassCastException.
        return (BaseResponse) BaseResponse.from(((Service) Proxy.newProxyInstance(Service.class.getClassLoader(), new Class[]{Service.class}, new ProxyInvocationHandler(serviceFactory, Service.class))).send((ApiRequest) objArr[0])).body;
    }
}
