package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class UpdateCommand extends ServiceCommand {
    public UpdateCommand(Object... objArr) {
        super(objArr);
    }

    @Override
    public final BaseResponse run(ServiceClient serviceClient, Object... objArr) throws Exception {
        serviceClient.validateService(Api.class);
        Api api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new ServiceInvocationHandler(serviceClient, Api.class));
        // objArr needs at least three entries. The first value must be non-null whenever the
        // second is non-empty and differs from it, or the equals call below throws.
        String str = (String) objArr[0];
        String str2 = (String) objArr[1];
        // The second value is only sent when it is non-empty and differs from the first one, also after conversion.
        if ((str2 == null || str2.length() == 0) || str2.equals(str) || str.equals(StringConverter.convert(str2))) {
            str2 = null;
        }
        // The third value may be null, since the Integer cast accepts null. For example, ("a",
        // "a", 1) sends ("a", null, 1).
        return BaseResponse.execute(api.update(str, str2, (Integer) objArr[2])).value;
    }
}
