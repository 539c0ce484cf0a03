package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

import okhttp3.MultipartBody;

/**
 * Sends a student card photo (OpiskelijaKorttiPage's JPEG part) to the service's callback address, relative to the
 * backend; the answer is a PhotoResponse.
 */
public final class UploadImageRequest implements ApiClient.ApiRequest {
    private final String path;
    private final MultipartBody.Part file;

    public UploadImageRequest(String path, MultipartBody.Part file) {
        this.path = path;
        this.file = file;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.uploadPhoto(path, file)).body();
    }
}
