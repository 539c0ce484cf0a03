package o;

import android.graphics.Bitmap;
import android.view.View;

import common.ImageRequestListener;

/**
 * Stand-in for Picasso's Callback (renamed into o/): told whether the image reached the view.
 */
public abstract class ImageCallback implements ImageRequestListener {

    public abstract void onSuccess();

    public abstract void onError(Exception e);

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        onSuccess();
    }

    @Override
    public final void onLoadingFailed(String url, View view, Throwable cause) {
        onError(cause instanceof Exception ? (Exception) cause : new Exception(cause));
    }
}
