/*
 * Service call that sends args[0] as the X-Pivo-Service-Token header through a dynamic proxy of
 * RemoteActionCompatParcelizer and returns the unwrapped BaseResponse.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class PivoServiceCall extends FirebaseRemoteConfigFetchThrottledException {
    public PivoServiceCall(Object... arguments) {
        super(arguments);
    }

    @Override
    public final BaseResponse IconCompatParcelizer(AddExpenseToGroupPage_ViewBinding instance, Object... args) throws Exception {
        instance.RemoteActionCompatParcelizer(RemoteActionCompatParcelizer.class);
        Map hashMap = new HashMap();
        // String.valueOf turns a null first argument into the text "null", while an empty args
        // array throws ArrayIndexOutOfBoundsException.
        hashMap.put("X-Pivo-Service-Token", String.valueOf(args[0]));
        // ServiceInvocationHandler backs every proxy method; the write field of
        // BaseResponse.fromResponse's result is cast and returned.
        return (BaseResponse) BaseResponse.fromResponse(((RemoteActionCompatParcelizer) Proxy.newProxyInstance(RemoteActionCompatParcelizer.class.getClassLoader(), new Class[]{RemoteActionCompatParcelizer.class}, new ServiceInvocationHandler(instance, RemoteActionCompatParcelizer.class))).write(hashMap)).write;
    }
}
