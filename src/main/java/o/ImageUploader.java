/*
 * Uploads a local image as JPEG bytes. setImagePath resolves the URI and its rotation, then starts
 * this task on a background executor. doInBackground decodes, rotates and compresses the image
 * into a request body. onPostExecute either sends that body with an ImageUploadCallback or reports
 * failure directly.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import fi.op.android.lompsa.app.Pivo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import common.BackgroundTask;
import common.TaskExecutors;
import core.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ImageUploader extends BackgroundTask
{
    public interface Callback {
        void onUploaded(final String url, final String name);

        void onFailed();
    }

    private Uri imageUri;
    private int rotation;
    ImageUploader.Callback callback;

    @Override
    public final void onPostExecute(final Object o) {
        final RequestBody requestBody = (RequestBody)o;
        // A null body means reading, decoding or compressing failed in buildRequestBody.
        if (requestBody == null) {
            if (this.callback != null) {
                this.callback.onFailed();
            }
            return;
        }
        ApiClient.send(new UploadRequest(requestBody), new ImageUploadCallback(this));
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        return this.buildRequestBody();
    }

    public ImageUploader(final ImageUploader.Callback callback) {
        this.callback = callback;
    }

    public final void setImagePath(final String path) {
        try {
            this.imageUri = Uri.parse(path.startsWith("/") ? "file://" + path : path);
            // Rotation is read before the task starts, so doInBackground can use the field without
            // touching the path again.
            this.rotation = ImageUtils.getRotationDegrees(Pivo.getAppContext(), path);
            this.executeOnExecutor(TaskExecutors.background(), new Object[0]);
        }
        catch (Exception ex) {}
    }

    private RequestBody buildRequestBody() {
        RequestBody create = null;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = Pivo.getAppContext().getContentResolver().openInputStream(this.imageUri);
            // If decoding yields null, the getWidth call below throws, and the catch leaves the
            // body null.
            bitmap = BitmapFactory.decodeStream(inputStream, null, null);
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final Matrix matrix = new Matrix();
            // Only a positive rotation is applied; with zero, the identity matrix makes
            // createBitmap copy the image unchanged.
            if (this.rotation > 0) {
                matrix.preRotate((float)this.rotation);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            Integer.valueOf(width);
            Integer.valueOf(height);
            Integer.valueOf(bitmap.getWidth());
            Integer.valueOf(bitmap.getHeight());
            // compressToLimit may return null; the fallback then encodes the whole bitmap at
            // quality 100.
            byte[] compressToBytes = ImageUtils.compressToLimit(bitmap, Bitmap.CompressFormat.JPEG);
            if (compressToBytes == null) {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                compressToBytes = byteArrayOutputStream.toByteArray();
            }
            create = RequestBody.create(MediaType.parse("application/octet"), compressToBytes);
        }
        catch (Exception ex) {
            // Any failure while reading or encoding leaves the body as it was
        }
        finally {
            // The stream is closed and the final bitmap recycled on both success and failure; by
            // then the bytes are already copied out.
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (Exception ex2) {}
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return create;
    }
}
