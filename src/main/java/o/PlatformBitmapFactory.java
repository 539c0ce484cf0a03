package o;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * decode may throw IOException. The override in GingerbreadBitmapFactory declares no checked
 * exception.
 */
public abstract class PlatformBitmapFactory {
    // Creates a bitmap of the given size and configuration.
    public abstract CognitoPasswordInvalidException<Bitmap> decode(int width, int height, Bitmap.Config config) throws IOException;
}
