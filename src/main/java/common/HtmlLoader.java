package common;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches an HTML document in the background; the callback hears on the main thread, with the
 * text or with a failure. A cancelled load reports nothing.
 */
public final class HtmlLoader extends BackgroundTask<String, Void, String> {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build();

    private final Callback callback;

    public interface Callback {
        void onLoaded(String data);

        void onLoadFailed();
    }

    public HtmlLoader(Callback callback) {
        this.callback = callback;
    }

    /**
     * Null when the URL is missing, the request fails or the answer is not a success.
     */
    @Override
    public final String doInBackground(String... urls) {
        if (urls.length == 0 || urls[0] == null || urls[0].length() == 0) {
            return null;
        }
        Request request = new Request.Builder().url(urls[0]).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(String data) {
        if (data == null) {
            callback.onLoadFailed();
        } else {
            callback.onLoaded(data);
        }
    }
}
