/*
 * Saves one image to a Pictures directory on a background thread and reports success to an
 * optional callback. doInBackground takes the first string as a URL. If
 * ImageServices.sharedImage() already holds bytes, those are written. Otherwise a valid URL is
 * fetched with a GET, and the body of a 200 response is written. saveImage builds the file name
 * from the URL and picks the directory by Android version. onPostExecute hands the Boolean to the
 * callback when one is set.
 */
package o;

import android.os.Build;
import android.os.Environment;
import android.webkit.URLUtil;

import fi.op.android.lompsa.app.Pivo;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ImageDownloadTask extends BackgroundTask {

    private ImageDownloadTask.Callback callback;

    public interface Callback {
        void onResult(boolean result);
    }

    public ImageDownloadTask(ImageDownloadTask.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        ImageDownloadTask.Callback callback = this.callback;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public final Object doInBackground(Object[] o) {
        return downloadImage((String[]) o);
    }

    private Boolean downloadImage(String... strings) {
        boolean result = false;
        String url = strings[0];
        // Bytes already held in memory win over the network, and the URL then only supplies the
        // file name.
        byte[] imageBytes = ImageServices.sharedImage().bytes;

        if (imageBytes != null) {
            try {
                result = saveImage(imageBytes, url);
            } catch (Exception e) {
                result = false;
            }
        } else if (URLUtil.isValidUrl(url)) {
            try {
                Response response = ImageServices.httpClient().newCall(
                        new okhttp3.Request.Builder().get().url(url).build())
                        .execute();
                try {
                    // Any status other than 200 leaves result false, and the finally block closes
                    // the response on every path.
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        result = saveImage(StreamUtils.readBytes(body.byteStream()), url);
                    }
                } finally {
                    response.close();
                }
            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

    private static boolean saveImage(byte[] byteArr, String url) {
        File directory;

        String filename = UrlUtils.getFileName(url);
        // Splitting on '?' keeps only the part before a query string, so "photo?size=2" becomes
        // "photo" and then "photo.jpg", while "a.png?x=1" stays "a.png".
        String[] fileTest = filename.split("\\?");
        boolean result = false;
        if (!fileTest[0].contains(".")) {
            fileTest[0] = fileTest[0] + ".jpg";
        }

        try {
            // On API 29 (Q) and newer the app-specific external Pictures directory is used, and on
            // older versions the shared public one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                directory = Pivo.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }
            File file = new File(directory, fileTest[0]);

            // FileOutputStream truncates an existing file of the same name, so a repeated download
            // overwrites it; any exception here returns false.
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(byteArr);
            } finally {
                outputStream.close();
            }
            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }
}
