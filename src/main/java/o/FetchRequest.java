/*
 * Upload request that, when performed, validates the Api interface with the factory, builds a
 * dynamic proxy for that interface backed by ProxyInvocationHandler, calls upload and returns the
 * response's result.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

import okhttp3.MultipartBody;

public final class FetchRequest extends UploadRequest {
    public FetchRequest(String name, MultipartBody.Part image) {
        super(name, image);
    }

    @Override
    public final BaseResponse perform(ServiceFactory binding, Object[] args) throws Exception {
        binding.validateService(UploadRequest.Api.class);
        // args must hold a String followed by a MultipartBody.Part, or the casts throw.
        return BaseResponse.execute(((UploadRequest.Api) Proxy.newProxyInstance(UploadRequest.Api.class.getClassLoader(), new Class[]{UploadRequest.Api.class}, new ProxyInvocationHandler(binding, UploadRequest.Api.class))).upload((String) args[0], (MultipartBody.Part) args[1])).result;
    }
}
