/*
 * Allocates a new Bitmap of the given width, height and config without decoding anything. It wraps
 * the bitmap in a reference built with one lazily created, shared
 * AnalyticsMetadataTypeJsonMarshaller.
 */
package o;

import android.graphics.Bitmap;

public final class GingerbreadBitmapFactory extends PlatformBitmapFactory {
    @Override // o.PlatformBitmapFactory
    public final CognitoPasswordInvalidException<Bitmap> decode(int width, int height, Bitmap.Config config) {
        Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
        if (AnalyticsMetadataTypeJsonMarshaller.instance == null) {
            AnalyticsMetadataTypeJsonMarshaller.instance = new AnalyticsMetadataTypeJsonMarshaller();
        }
        return CognitoPasswordInvalidException.of(createBitmap, AnalyticsMetadataTypeJsonMarshaller.instance);
    }
}
