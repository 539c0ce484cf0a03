/*
 * Lets bitmaps be prepared for drawing as results pass from the next producer to the consumer.
 * When the context's MediaBrowserCompat$MediaItem() is true and alwaysWrap is false, the consumer
 * goes to the next producer unchanged. Otherwise it is wrapped in a consumer that calls
 * prepareToDraw() on a static bitmap whose byte size lies within the two constructor bounds. That
 * wrapper then forwards every result, null included, with its status unchanged.
 */
package o;

import android.graphics.Bitmap;

public final class BitmapPrepareProducer implements getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> {
    private final getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> IconCompatParcelizer;
    private final int RemoteActionCompatParcelizer;
    private final int write;
    private final boolean alwaysWrap;

    static final class IconCompatParcelizer extends DelegatingConsumer {
        private final int read;
        private final int write;

        @Override
        protected final void MediaBrowserCompat$CustomActionResultReceiver(Object result, int status) {
            CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller> closeableResultReceiver = (CognitoPasswordInvalidException) result;
            // Only a non-null result whose own write() is true is inspected; anything else is
            // forwarded untouched.
            if (closeableResultReceiver != null && closeableResultReceiver.write()) {
                UnsupportedOperationExceptionUnmarshaller unmarshaller = (UnsupportedOperationExceptionUnmarshaller) closeableResultReceiver.RemoteActionCompatParcelizer();
                // Only a live CloseableStaticBitmap can carry a bitmap, so any other
                // type, or one whose write() is true, is skipped.
                if (!(unmarshaller == null || unmarshaller.write() || !(unmarshaller instanceof CloseableStaticBitmap))) {
                    Bitmap bitmap = ((CloseableStaticBitmap) unmarshaller).IconCompatParcelizer;
                    if (bitmap != null) {
                        // Byte size is row bytes times height, so any row padding counts toward
                        // the bounds.
                        int bitmapByteCount = bitmap.getRowBytes() * bitmap.getHeight();
                        // Both bounds are inclusive. With bounds 1000 and 5000, a bitmap of 400
                        // row bytes and height 10 (4000 bytes) is prepared, while one of height 20
                        // (8000 bytes) is not.
                        if (bitmapByteCount >= this.read && bitmapByteCount <= this.write) {
                            bitmap.prepareToDraw();
                        }
                    }
                }
            }
            MediaDescriptionCompat.onNewResult(closeableResultReceiver, status);
        }

        IconCompatParcelizer(Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> consumer, int maxSize, int maxSizeHardCap) {
            super(consumer);
            this.read = maxSize;
            this.write = maxSizeHardCap;
        }
    }

    public BitmapPrepareProducer(getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> nextProducer, int maxBitmapSize, int bitmapEncodedSize, boolean alwaysWrap) {
        // The first size is the lower bound and must not exceed the second, the upper bound; for
        // example, 2000 and 1000 throws.
        if (maxBitmapSize > bitmapEncodedSize) {
            throw new IllegalArgumentException();
        }
        if (nextProducer == null) {
            throw new NullPointerException();
        }
        this.IconCompatParcelizer = nextProducer;
        this.write = maxBitmapSize;
        this.RemoteActionCompatParcelizer = bitmapEncodedSize;
        this.alwaysWrap = alwaysWrap;
    }

    @Override
    public final void RemoteActionCompatParcelizer(Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> inputConsumer, getInstallBeginTimestampSeconds context) {
        if (context.MediaBrowserCompat$MediaItem() && !this.alwaysWrap) {
            this.IconCompatParcelizer.RemoteActionCompatParcelizer(inputConsumer, context);
            return;
        }
        // The lower bound goes to the wrapper's read field and the upper bound to its write field.
        this.IconCompatParcelizer.RemoteActionCompatParcelizer(new IconCompatParcelizer(inputConsumer, this.write, this.RemoteActionCompatParcelizer), context);
    }
}
