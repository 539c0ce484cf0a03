/*
 * As a background task, doInBackground fetches the first URL with a new OkHttpClient, inserts a
 * JPEG entry under Pictures in MediaStore, streams the response body into it and returns whether
 * every step succeeded; onPostExecute then turns that result into a plain boolean for the
 * listener.
 */
package o;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;

import common.BackgroundTask;
import fi.op.android.lompsa.app.Pivo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the image at the given URL and saves it to the device's pictures; the listener is told
 * on the main thread whether it was saved.
 */
public final class FileSaver extends BackgroundTask<String, Void, Boolean> {

    public interface Listener {
        void onResult(boolean success);
    }

    private final Listener listener;

    public FileSaver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final Boolean doInBackground(String... urls) {
        // An empty argument list or a null first URL fails before any network or storage work.
        if (urls.length == 0 || urls[0] == null) {
            return false;
        }
        ContentResolver resolver = Pivo.getAppContext().getContentResolver();
        Uri uri = null;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "pivo_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // From here a MediaStore row exists, so each later failure deletes it and leaves no
            // empty image behind.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    resolver.delete(uri, null, null);
                    return false;
                }
                // Streams the body through an 8 KB buffer until read reports the end of stream
                // with -1.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            // Catches network, insert and copy errors alike; uri is still null only when the
            // failure came before insertion.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean saved) {
        // doInBackground never returns null, but a null result would still be reported as a
        // failure.
        listener.onResult(saved != null && saved);
    }
}
