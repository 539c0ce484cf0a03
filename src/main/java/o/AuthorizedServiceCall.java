/*
 * Sends one request through an Api proxy built over the given RestClient and returns the response
 * unwrapped from BaseResponse.execute. The first argument goes out as the X-Pivo-Service-Token
 * header.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class AuthorizedServiceCall extends ServiceCall {
    @Override
    public final BaseResponse execute(RestClient restClient, Object... args) throws Exception {
        restClient.validateServiceInterface(Api.class);
        Api api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new ProxyInvocationHandler(restClient, Api.class));
        Map hashMap = new HashMap();
        hashMap.put("X-Pivo-Service-Token", String.valueOf(args[0]));
        // Arguments are positional: args[1] is stringified, args[2] must be a String or null, and
        // args[3] must be an Integer. Fewer than four arguments throws
        // ArrayIndexOutOfBoundsException.
        return (BaseResponse) BaseResponse.execute(api.request(hashMap, String.valueOf(args[1]), (String) args[2], ((Integer) args[3]).intValue(), "")).response;
    }

    public AuthorizedServiceCall(Object... args) {
        super(args);
    }
}
