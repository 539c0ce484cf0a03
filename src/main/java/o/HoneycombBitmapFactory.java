/*
 * Produces a bitmap by decoding a pooled encoded buffer that is generated from the requested width
 * and height, then clearing the bitmap to transparent. The buffer is wrapped in an EncodedImage
 * marked as JPEG and handed to the decoder, and a mutable result is returned. When the decoder
 * returns an immutable bitmap, that bitmap is released and immutableResultSeen is set for the life
 * of this factory. From then on, a plain Bitmap.createBitmap result tracked by options.tracker is
 * returned instead.
 */
package o;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.facebook.common.memory.PooledByteBuffer;

import java.io.IOException;

@TargetApi(11)
public class HoneycombBitmapFactory extends PlatformBitmapFactory {
    private static final String TAG = HoneycombBitmapFactory.class.getSimpleName();
    private boolean immutableResultSeen;
    private final UserLambdaValidationException pool;
    private final BitmapDecoder decoder;
    private final InvalidOAuthFlowExceptionUnmarshaller options;

    public HoneycombBitmapFactory(UserLambdaValidationException userLambdaValidationException, BitmapDecoder bitmapDecoder, InvalidOAuthFlowExceptionUnmarshaller invalidOAuthFlowExceptionUnmarshaller) {
        this.pool = userLambdaValidationException;
        this.decoder = bitmapDecoder;
        this.options = invalidOAuthFlowExceptionUnmarshaller;
    }

    @Override // o.PlatformBitmapFactory
    @TargetApi(12)
    public final CognitoPasswordInvalidException<Bitmap> decode(int width, int height, Bitmap.Config config)
            throws IOException {
        // Once the decoder has returned an immutable bitmap, plain bitmaps are created instead.
        if (this.immutableResultSeen) {
            InvalidOAuthFlowExceptionUnmarshaller options = this.options;
            Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
            if (AnalyticsMetadataTypeJsonMarshaller.instance == null) {
                AnalyticsMetadataTypeJsonMarshaller.instance = new AnalyticsMetadataTypeJsonMarshaller();
            }
            return CognitoPasswordInvalidException.ofTracked(createBitmap, AnalyticsMetadataTypeJsonMarshaller.instance, options.tracker);
        }
        // Width and height are narrowed to short, so values above 32767 wrap: a width of 40000
        // reaches the pool as -25536.
        CognitoPasswordInvalidException<PooledByteBuffer> encodedRef = this.pool.generate((short) width, (short) height);
        try {
            EncodedImage encodedImage = new EncodedImage(encodedRef);
            // The type is set directly rather than detected from the bytes.
            encodedImage.imageType = TooManyFailedAttemptsException.JPEG;
            CognitoPasswordInvalidException<Bitmap> decoded;
            try {
                decoded = this.decoder.decodeFromStream(encodedImage, config, encodedRef.get().size());
                if (!decoded.get().isMutable()) {
                    CognitoPasswordInvalidException.closeSafely(decoded);
                    this.immutableResultSeen = true;
                    MultiFactorAuthenticationContinuation$2.warn(TAG, "Immutable bitmap returned by decoder");
                    InvalidOAuthFlowExceptionUnmarshaller options = this.options;
                    Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
                    if (AnalyticsMetadataTypeJsonMarshaller.instance == null) {
                        AnalyticsMetadataTypeJsonMarshaller.instance = new AnalyticsMetadataTypeJsonMarshaller();
                    }
                    return CognitoPasswordInvalidException.ofTracked(createBitmap, AnalyticsMetadataTypeJsonMarshaller.instance, options.tracker);
                }
                decoded.get().setHasAlpha(true);
                // Together with setHasAlpha, eraseColor(0) leaves every pixel transparent, so the
                // caller gets a blank mutable bitmap.
                decoded.get().eraseColor(0);
            } finally {
                // The EncodedImage holds its own duplicate of encodedRef, so both are closed: the
                // image here and encodedRef in the outer finally. This also happens on the
                // immutable-result return.
                encodedImage.close();
            }
            return decoded;
        } finally {
            encodedRef.close();
        }
    }
}
