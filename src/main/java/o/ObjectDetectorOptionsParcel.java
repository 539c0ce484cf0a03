/*
 * Sends one request through a dynamic proxy of the Service interface and returns the response's
 * result. The binding is prepared for Service before the proxy routes the call through a
 * ProxyInvocationHandler.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class ObjectDetectorOptionsParcel extends FirebaseRemoteConfigClientException {
    public ObjectDetectorOptionsParcel(Object... args) {
        super(args);
    }

    @Override // o.FirebaseRemoteConfigClientException
    public final BaseResponse execute(AddExpenseToGroupPage_ViewBinding binding, Object... args) throws Exception {
        binding.prepare(FirebaseRemoteConfigClientException.Service.class);
        return BaseResponse.from(((FirebaseRemoteConfigClientException.Service) Proxy.newProxyInstance(FirebaseRemoteConfigClientException.Service.class.getClassLoader(), new Class[]{FirebaseRemoteConfigClientException.Service.class}, new ProxyInvocationHandler(binding, FirebaseRemoteConfigClientException.Service.class))).request((String) args[0])).result;
    }
}
