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
    /** Size the image to the view (the view's scale type fits it). */
    public boolean fit;
    /** False once the caller has asked for no placeholder. */
    public boolean setPlaceholder = true;
    public android.graphics.drawable.Drawable placeholderDrawable;
    /** Shown in the view while the image loads; 0 = none. */
    public int placeholderResId;
    /** Picasso noFade(): show the image without fading it in (the stand-in never fades). */
    public boolean noFade;
    /** Picasso error(...): shown when the image can't be loaded (the stand-in shows neither). */
    public android.graphics.drawable.Drawable errorDrawable;
    public int errorResId;

    private final java.util.List<FaceParcel> transformations = new java.util.ArrayList<>();

    ImageRequest(String url) {
        this.url = url;
    }

    /** Shown in the view while the image loads. */
    public ImageRequest placeholder(android.graphics.drawable.Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    /** Fills the resize() size, cutting what lies outside it. */
    /** Picasso fit(): size the image to the view. */
    public ImageRequest fit() {
        fit = true;
        return this;
    }

    public ImageRequest centerCrop() {
        options.centerCrop = true;
        return this;
    }

    /** Resizes only an image larger than the resize() size. */
    public ImageRequest onlyScaleDown() {
        options.onlyScaleDown = true;
        return this;
    }

    /** Applied in order to the sized bitmap before it is shown. */
    public ImageRequest transform(FaceParcel transformation) {
        transformations.add(transformation);
        return this;
    }

    /**
     * Loads the image into the view; with a size set, it is scaled to fit it (centerInside) or
     * to fill it (centerCrop, cut to the size). The listener may be null.
     */
    public void into(final ImageView target, ImageRequestListener listener) {
        if (placeholderDrawable != null) {
            target.setImageDrawable(placeholderDrawable);
        } else if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        final ImageOptions.Builder size = options;
        final java.util.List<FaceParcel> steps = new java.util.ArrayList<>(transformations);
        builder.displayer = new ImageProcessor() {
            @Override
            public void display(Bitmap bitmap, ImageView view) {
                Bitmap shown = size.hasSize() ? size.scale(bitmap) : bitmap;
                for (FaceParcel step : steps) {
                    shown = step.transform(shown);
                }
                view.setImageBitmap(shown);
            }
        };
        common.ImageLoader.load(url, target, new DisplayOptions(builder, (byte) 0), listener);
    }
}
