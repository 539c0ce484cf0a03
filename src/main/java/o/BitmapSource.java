/*
 * Contract for any object that hands out an Android Bitmap on demand.
 */
package o;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap getBitmap();
}
