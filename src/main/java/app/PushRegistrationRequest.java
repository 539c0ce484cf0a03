/*
 * Registers a push token with the push API through a dynamic PushApi proxy. It returns a new empty
 * BaseResponse and discards what the call returned.
 */
package app;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class PushRegistrationRequest extends PushApiRequest {
    @Override
    public final BaseResponse perform(RestClient client, Object... array) throws Exception {
        client.validateServiceInterface(PushApiRequest.PushApi.class);
        // Service proxy built the same way the REST client creates it
        final PushApi api = (PushApi)Proxy.newProxyInstance(PushApiRequest.PushApi.class.getClassLoader(), new Class[]{PushApiRequest.PushApi.class}, new ProxyInvocationHandler(client, PushApiRequest.PushApi.class));
        final PushRegistration registration = new PushRegistration();
        // The first perform argument must be a String token or null, and the type is fixed to
        // "fcm".
        registration.token = (String)array[0];
        registration.type = "fcm";
        BaseResponse.executeCall(api.register(registration));
        return new BaseResponse();
    }
    
    public PushRegistrationRequest(final Object... array) {
        super(array);
    }
}
