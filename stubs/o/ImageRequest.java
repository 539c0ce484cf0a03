package o;

import android.graphics.Bitmap;
import android.widget.ImageView;

import common.ImageRequestListener;

/**
 * Stand-in for Picasso's RequestCreator (renamed into o/): one image request and its options.
 */
public final class ImageRequest {

    private final String url;
    public final ImageOptions.Builder options = new ImageOptions.Builder();

    ImageRequest(String url) {
        this.url = url;
    }

    /**
     * Loads the image into the view; with a size set, it is scaled to fit it (centerInside) or
     * to fill it (centerCrop, cut to the size). The listener may be null.
     */
    public void into(final ImageView target, ImageRequestListener listener) {
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        final ImageOptions.Builder size = options;
        builder.displayer = new ImageProcessor() {
            @Override
            public void display(Bitmap bitmap, ImageView view) {
                view.setImageBitmap(size.hasSize() ? size.scale(bitmap) : bitmap);
            }
        };
        common.ImageLoader.load(url, target, new DisplayOptions(builder, (byte) 0), listener);
    }
}
