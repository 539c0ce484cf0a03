package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

import okhttp3.RequestBody;

/**
 * Uploads an image (ImageUploader's JPEG body); the answer is an o.UploadResult.
 */
public final class UploadRequest implements ApiClient.ApiRequest {
    private final RequestBody image;

    public UploadRequest(RequestBody image) {
        this.image = image;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.uploadImage(image)).body();
    }
}
