package app;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class JsonPostMethod extends PostMethodBase {
    public JsonPostMethod(Object... args) {
        super(args);
    }

    @Override
    public final BaseResponse perform(AddExpenseToGroupPage_ViewBinding binding, Object... args) throws Exception {
        binding.validateService(PostMethodBase.Api.class);
        PostMethodBase.Api api = (PostMethodBase.Api) Proxy.newProxyInstance(PostMethodBase.Api.class.getClassLoader(), new Class[]{PostMethodBase.Api.class}, new ProxyInvocationHandler(binding, PostMethodBase.Api.class));
        // args[0] must be the endpoint String and args[1] a PostPayload. Bad arguments throw
        // before the try and reach the caller.
        String endpoint = (String) args[0];
        PostPayload payload = (PostPayload) args[1];
        Map headers = new HashMap();
        headers.put("Content-Type", "application/json");
        AutoValue_CrashlyticsReportWithSessionId result = null;
        // A call or cast failure reaches the caller. A null body leaves result null, and the caller
        // then gets a PostResponse with status, message and reference unset.
        try {
            result = (AutoValue_CrashlyticsReportWithSessionId) BaseResponse.execute(api.post(endpoint, headers, payload)).body;
        } catch (Exception e) {
            // a failed call reaches the caller
            throw e;
        }
        PostResponse response = new PostResponse();
        if (result != null) {
            response.status = result.status;
            response.message = result.message;
            response.reference = result.reference;
        }
        return response;
    }
}
