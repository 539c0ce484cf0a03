package common;

import android.content.Intent;
import android.net.Uri;

import fi.op.android.lompsa.app.Pivo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Opens an address outside the app (a service's payment page), from the main activity; fetch asks
 * for a web link's answer as it is, redirects not followed (SchemeHandler's QR links read the
 * redirect's Location).
 */
public final class UrlOpener {

    public static void open(String url) {
        Pivo.getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** What a fetched link answered (on OkHttp's thread); a failed fetch answers nothing. */
    public abstract static class Callback {
        public abstract void onResponse(Response response);
    }

    public static void fetch(final Callback callback, String url) {
        new OkHttpClient.Builder().followRedirects(false).build().newCall(new Request.Builder().url(url).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            callback.onResponse(response);
                        } finally {
                            response.close();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.error("UrlOpener", "Link not fetched: " + e.getMessage());
                    }
                });
    }
}
