/*
 * Loads the native transcoder library once per process, first trying the JPEG library on API 16
 * and below.
 */
package o;

import android.os.Build;

import com.facebook.soloader.SoLoader;

public final class ImageTranscoderLoader {
    private static boolean loaded;

    /**
     * Synchronization stops concurrent callers from loading twice; if native-imagetranscoder fails
     * to load, loaded stays false and a later call retries.
     */
    public static synchronized void loadNativeLibraries() {
        if ( !loaded ) {
            if ( Build.VERSION.SDK_INT <= 16 ) {
                try {
                    // A link failure here is swallowed so loading continues with the main library.
                    SoLoader.loadLibrary( "fb_jpegturbo" );
                } catch ( UnsatisfiedLinkError unused ) {
                }
            }
            SoLoader.loadLibrary( "native-imagetranscoder" );
            loaded = true;
        }
    }
}
