/*
 * Passes the result of an image upload request to the uploader's callback. On success it passes
 * the returned url and name, and on error it signals failure. Completion does nothing. When the
 * uploader has no callback, results are dropped.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

final class ImageUploadCallback implements core.ApiClient.Callback
{
    final ImageUploader uploader;

    @Override
    public final void onSuccess(final BaseResponse response) {
        final UploadResult uploadResult = (UploadResult)response;
        final String url = uploadResult.url;
        final String name = uploadResult.name;
        if (uploader.callback != null) {
            uploader.callback.onUploaded(url, name);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(final ApiError apiError) {
        if (uploader.callback != null) {
            uploader.callback.onFailed();
        }
    }

    ImageUploadCallback(final ImageUploader uploader) {
        this.uploader = uploader;
    }
}
