/*
 * Wraps another EncodedImage producer so that each result it emits passes through ResponseHandler
 * before it reaches the caller's consumer. The caller's context is passed to the wrapped producer
 * unchanged.
 */
package o;

public final class AddImageTransformMetaDataProducer implements getReferrerClickTimestampServerSeconds<EncodedImage> {
    private final getReferrerClickTimestampServerSeconds<EncodedImage> delegate;

    public AddImageTransformMetaDataProducer(getReferrerClickTimestampServerSeconds<EncodedImage> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void RemoteActionCompatParcelizer(Consumer<EncodedImage> consumer, getInstallBeginTimestampSeconds context) {
        this.delegate.RemoteActionCompatParcelizer(new ResponseHandler(consumer), context);
    }

    static final class ResponseHandler extends DelegatingConsumer {
        private ResponseHandler(Consumer<EncodedImage> consumer) {
            super(consumer);
        }

        @Override
        protected final void MediaBrowserCompat$CustomActionResultReceiver(Object value, int status) {
            EncodedImage result = (EncodedImage) value;
            if (result == null) {
                MediaDescriptionCompat.onNewResult(null, status);
                return;
            }
            // All three fields must be non-negative. For example, values 0, 90 and 1 pass
            // unchanged, while -1 in any one of them triggers MediaDescriptionCompat() on the
            // image before it is forwarded.
            boolean valid = result.write >= 0 && result.MediaBrowserCompat$MediaItem >= 0 && result.MediaBrowserCompat$ItemReceiver >= 0;
            if (!valid) {
                result.MediaDescriptionCompat();
            }
            MediaDescriptionCompat.onNewResult(result, status);
        }
    }
}
