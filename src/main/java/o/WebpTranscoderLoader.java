/*
 * Creates the WebP transcoder by reflection once, when the class loads, and records whether it is
 * available.
 */
package o;

public final class WebpTranscoderLoader {
    public static boolean isWebpAvailable;
    private static WebpTranscoder webpTranscoder;

    static {
        try {
            webpTranscoder = (WebpTranscoder) Class.forName( "com.facebook.imagepipeline.nativecode.WebpTranscoderImpl" )
              .newInstance();
            isWebpAvailable = true;
        } catch ( Throwable unused ) {
            isWebpAvailable = false;
        }
    }

    public static WebpTranscoder getWebpTranscoder() {
        return webpTranscoder;
    }
}
