package o;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for Universal Image Loader's BitmapDisplayer (renamed into o/): puts a loaded bitmap
 * into its view.
 */
public interface ImageProcessor {
    void display(Bitmap bitmap, ImageView view);
}
