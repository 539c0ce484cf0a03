package common;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told on the main thread how an ImageLoader.load request ended.
 */
public interface ImageRequestListener {
    void onLoadingComplete(String url, View view, Bitmap bitmap);

    void onLoadingFailed(String url, View view, Throwable cause);
}
