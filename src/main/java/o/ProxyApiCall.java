/*
 * An ApiCall whose execute prepares the client for Endpoint, then calls fetch on a dynamic Proxy
 * of Endpoint backed by ProxyInvocationHandler. It parses the result into a BaseResponse and
 * returns that response's write field cast to GenericResponse.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class ProxyApiCall extends ApiCall {
    public ProxyApiCall(Object... args) {
        super(args);
    }

    @Override
    public final BaseResponse execute(ApiClient client, Object... args) throws Exception {
        client.prepare(Endpoint.class);
        return (GenericResponse) BaseResponse.parse(((Endpoint) Proxy.newProxyInstance(Endpoint.class.getClassLoader(), new Class[]{Endpoint.class}, new ProxyInvocationHandler(client, Endpoint.class))).fetch()).write;
    }
}
