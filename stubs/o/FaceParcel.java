package o;

import android.graphics.Bitmap;

/**
 * Stand-in for Picasso's Transformation (renamed into o/): turns a loaded bitmap into the one
 * shown; the second member is the key that tells transformations apart.
 */
public interface FaceParcel {
    Bitmap transform(Bitmap source);

    String key();
}
