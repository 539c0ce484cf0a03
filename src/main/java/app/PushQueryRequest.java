/*
 * Runs the push query endpoint through a dynamic proxy over PushApi, using the first perform
 * argument as the String query value. It returns the response's data field cast to
 * PushQueryResponse.
 */
package app;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class PushQueryRequest extends PushApiRequest {
    @Override
    public final BaseResponse perform(RestClient client, Object... array) throws Exception {
        client.validateServiceInterface(PushApiRequest.PushApi.class);
        return (PushQueryResponse)BaseResponse.executeCall(((PushApi)Proxy.newProxyInstance(PushApiRequest.PushApi.class.getClassLoader(), new Class[]{PushApiRequest.PushApi.class}, new ProxyInvocationHandler(client, PushApiRequest.PushApi.class))).query((String)array[0])).data;
    }
    
    public PushQueryRequest(final Object... array) {
        super(array);
    }
}
